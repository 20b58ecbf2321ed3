/* Stand-in for CameraX's logger (AAR, not usable). */
package helpers;

import android.util.Log;

public final class Logger {
  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }
}
