/* Stand-in for the camera library's logger (library internals). */
package support;

import android.util.Log;

public final class Logger2 {
  private Logger2() {}

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
