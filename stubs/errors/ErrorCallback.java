/* Stand-in for a library's future failure callback. */
package errors;

public interface ErrorCallback {
  void onError(Throwable error);
}
