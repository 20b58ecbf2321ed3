/* Stand-in for the media player's log helper (library insides). */
package diagnostics;

import android.util.Log;

public final class LogUtil {
  private LogUtil() {}

  public static void error(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }
}
