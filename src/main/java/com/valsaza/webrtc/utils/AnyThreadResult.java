package com.valsaza.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

import app.notice.DispatchRunnable;
import io.flutter.plugin.common.MethodChannel;

/**
 * A method result that may be answered from any thread: each answer reaches the wrapped result on
 * the main thread, at once when already there.
 */
public final class AnyThreadResult implements MethodChannel.Result {
    private final MethodChannel.Result result;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadResult(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        post(() -> passSuccess(this, value));
    }

    @Override
    public void error(String code, String message, Object details) {
        post(new DispatchRunnable(this, code, message, details, 4));
    }

    @Override
    public void notImplemented() {
        post(result::notImplemented);
    }

    /** Passes the error on to the wrapped result. */
    public static void passError(AnyThreadResult target, String code, String message, Object details) {
        target.result.error(code, message, details);
    }

    /** Passes the value on to the wrapped result. */
    public static void passSuccess(AnyThreadResult target, Object value) {
        target.result.success(value);
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
