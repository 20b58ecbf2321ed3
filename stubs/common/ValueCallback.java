/* Stand-in for a library callback that is told a value and can hand one out (not served). */
package common;

public interface ValueCallback {
  void onSuccess(Object value);

  Object get();
}
