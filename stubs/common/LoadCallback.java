/* Stand-in for the emoji library's load callback (library internals). */
package common;

public interface LoadCallback {
  void onLoaded(Object repo);

  void onFailed(Throwable error);
}
