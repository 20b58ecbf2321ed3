package com.valsaza.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

import app.notice.DispatchRunnable;
import io.flutter.plugin.common.EventChannel;

/**
 * An event sink that may be fed from any thread: each event reaches the wrapped sink on the main
 * thread, at once when already there.
 */
public final class AnyThreadSink implements EventChannel.EventSink {
    private final EventChannel.EventSink sink;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadSink(EventChannel.EventSink sink) {
        this.sink = sink;
    }

    @Override
    public void success(Object event) {
        post(() -> sink.success(event));
    }

    @Override
    public void error(String code, String message, Object details) {
        post(new DispatchRunnable(this, code, message, details, 5));
    }

    @Override
    public void endOfStream() {
        post(sink::endOfStream);
    }

    /** Passes the error on to the wrapped sink. */
    public static void passError(AnyThreadSink target, String code, String message, Object details) {
        target.sink.error(code, message, details);
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
