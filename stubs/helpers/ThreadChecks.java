/* Stand-in for CameraX's thread checks (AAR, not usable). */
package helpers;

import android.os.Looper;

public final class ThreadChecks {
  public static void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }
}
