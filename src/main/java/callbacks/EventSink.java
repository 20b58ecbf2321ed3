/*
 * The camera session's event stream: it keeps the sink of the Dart side's listen and feeds it on
 * the main thread. Events sent while nobody listens are dropped.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class EventSink implements tc.i_2 {
    private volatile tc.g sink;

    @Override
    public void onListen(Object arguments, tc.g events) {
        sink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        sink = null;
    }

    /** Sends one event map to the listener. */
    public void send(Map event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            tc.g events = sink;
            if (events != null) {
                events.success(event);
            }
        });
    }

    /** Sends one error to the listener. */
    public void error(String code, String message, Object details) {
        new Handler(Looper.getMainLooper()).post(() -> {
            tc.g events = sink;
            if (events != null) {
                events.error(code, message, details);
            }
        });
    }
}
