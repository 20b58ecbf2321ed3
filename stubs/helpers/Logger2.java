/* Stand-in for a library's debug logger. */
package helpers;

import android.util.Log;

public final class Logger2 {
  private Logger2() {}

  public static void log(String tag, String message) {
    Log.d(tag, message);
  }
}
