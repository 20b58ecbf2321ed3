/* Stand-in for the camera library's logger (library internals). */
package logging;

import android.util.Log;

public final class LogUtil {
  private LogUtil() {}

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
