/* Stand-in for the camera library's logger (library internals). */
package common;

public final class Logger2 {
  private Logger2() {}

  public static void warn(String tag, String message) {
    android.util.Log.w(tag, message);
  }

  public static void debug(String tag, String message) {
    android.util.Log.d(tag, message);
  }
}
