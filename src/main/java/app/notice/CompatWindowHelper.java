/*
 * Static wrappers around platform calls added in API 27: a delegate-last class loader, and the
 * show-when-locked and turn-screen-on flags of the incoming call activity. Callers need API 27 or
 * later.
 */
package app.notice;

import com.uzuhago.conecta.IncomingCallActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class CompatWindowHelper {
    public static DelegateLastClassLoader createClassLoader(String librarySearchPath, ClassLoader parent) {
        return new DelegateLastClassLoader(librarySearchPath, parent);
    }

    public static void noOp() {
    }

    public static void showWhenLocked(IncomingCallActivity incomingCallActivity) {
        incomingCallActivity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(IncomingCallActivity incomingCallActivity) {
        incomingCallActivity.setTurnScreenOn(true);
    }
}
