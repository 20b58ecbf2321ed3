package reporting;

import android.util.Log;

/** Logs a rejected capture argument; the caller decides whether to throw. */
public final class ErrorReporter {
  private ErrorReporter() {}

  public static void report(String message) {
    Log.e("FlutterWebRTCPlugin", message);
  }
}
