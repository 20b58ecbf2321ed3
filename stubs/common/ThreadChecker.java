/* Stand-in for CameraX's thread checks (library insides). */
package common;

import android.os.Looper;

public final class ThreadChecker {
    private ThreadChecker() {}

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
