/* Stand-in for CameraX's logger (library insides). */
package logging;

import android.util.Log;

public final class Logger2 {
  private Logger2() {}

  public static void warn(String tag, String message, Throwable throwable) {
    Log.w(tag, message, throwable);
  }
}
