/* Stand-in for CameraX's logger (library insides): debug, warning and error lines to the Android log. */
package androidx.camera.core;

import android.util.Log;

public final class Logger {
  private Logger() {}

  public static void d(String tag, String message) {
    Log.d(tag, message);
  }

  public static void w(String tag, String message) {
    Log.w(tag, message);
  }

  public static void w(String tag, String message, Throwable throwable) {
    Log.w(tag, message, throwable);
  }

  public static void e(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
