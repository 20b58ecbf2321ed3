/*
 * Process-wide statics: a shared component holder slot and a Handler bound to the main looper.
 */
package app.notice;

import android.os.Handler;
import android.os.Looper;

public abstract class AppGlobals {

    public static ComponentHolder instance;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
