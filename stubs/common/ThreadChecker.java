/* Stand-in for the camera library's thread checks (library internals). */
package common;

public final class ThreadChecker {
  private ThreadChecker() {}

  public static boolean isMainThread() {
    return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
  }

  public static void checkMainThread() {
    if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }
}
