/*
 * The camera session's event stream: it keeps the sink of the Dart side's listen and feeds it on
 * the main thread. Events sent while nobody listens are dropped.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;
import java.util.Map;

public final class EventSink implements EventChannel.StreamHandler {
    private volatile EventChannel.EventSink sink;

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        sink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        sink = null;
    }

    /** Sends one event map to the listener. */
    public void send(Map event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            EventChannel.EventSink events = sink;
            if (events != null) {
                events.success(event);
            }
        });
    }

    /** Sends one error to the listener. */
    public void error(String code, String message, Object details) {
        new Handler(Looper.getMainLooper()).post(() -> {
            EventChannel.EventSink events = sink;
            if (events != null) {
                events.error(code, message, details);
            }
        });
    }
}
