/*
 * Streams the device's network reachability over an event channel and serves a companion method
 * channel through ConectaChannelHandler. Each listen starts a new monitoring generation: it
 * reports "unknown", registers a default-network callback, schedules a 2-second timeout that
 * reports "unknown", and schedules a 30-second fallback that restarts the cycle. The sequence
 * field is the generation counter, and every stop or restart bumps it so that timeout tasks from
 * earlier generations become no-ops. All callbacks and timers run on one main-looper handler.
 */
package app.notice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.channel.ConectaChannelHandler;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

public final class NetworkStateStreamHandler implements EventChannel.StreamHandler {
    public final ConnectivityManager connectivityManager;
    public final EventChannel eventChannel;
    public final Handler handler;
    /**
     * Cleared on stop and when registration fails.
     */
    public Network boundNetwork;
    public EventChannel.EventSink eventSink;
    /**
     * Generation counter compared by NetworkTimeoutTask; this is not the event number that
     * sendState sends.
     */
    public long sequence;
    public NetworkWatcher callback;
    /**
     * Counts events over this handler's lifetime and is never reset, so event numbers keep rising
     * across listens.
     */
    public long eventCount;
    public final MethodChannel accessChannel;
    public NetworkTimeoutTask pendingTimeout;
    public NetworkTimeoutTask pendingFallback;

    public NetworkStateStreamHandler(Context context, kc.b_2 messenger) {
        messenger.getClass();
        Object systemService = context.getSystemService("connectivity");
        systemService.getClass();
        this.connectivityManager = (ConnectivityManager) systemService;
        this.handler = new Handler(Looper.getMainLooper());
        this.eventChannel = new EventChannel(messenger, "com.uzuhago.conecta/network_access_events");
        this.accessChannel = new MethodChannel(messenger, "com.uzuhago.conecta/network_access");
        // Registers this object to receive listen and cancel.
        this.eventChannel.setStreamHandler(this);
        this.accessChannel.setMethodCallHandler(new ConectaChannelHandler(this, 11));
    }

    public final void cancelTimeout() {
        NetworkTimeoutTask networkTimeoutTask = this.pendingTimeout;
        if (networkTimeoutTask != null) {
            this.handler.removeCallbacks(networkTimeoutTask);
        }
        this.pendingTimeout = null;
    }

    @Override
    public final void onCancel(Object object) {
        stopMonitoring();
    }

    @Override
    public final void onListen(Object object, EventChannel.EventSink events) {
        // Tears down any earlier generation first, so only one watcher and one sink are ever live.
        stopMonitoring();
        this.eventSink = events;
        sendState("unknown");
        restartMonitoring();
    }

    public final void restartMonitoring() {
        long next = this.sequence + 1;
        this.sequence = next;
        // Pending tasks from the previous generation are removed before the new ones are posted.
        cancelTimeout();
        NetworkTimeoutTask networkTimeoutTask = this.pendingFallback;
        Handler handler = this.handler;
        if (networkTimeoutTask != null) {
            handler.removeCallbacks(networkTimeoutTask);
        }
        this.pendingFallback = null;
        NetworkWatcher networkWatcher = this.callback;
        this.callback = null;
        ConnectivityManager connectivityManager = this.connectivityManager;
        // Unregister failures are ignored, for example when the callback was never registered.
        if (networkWatcher != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkWatcher);
            } catch (RuntimeException ignored) {
            }
        }
        // With no listener there is nothing to monitor, so the method stops after the teardown.
        if (this.eventSink == null) {
            return;
        }
        // Below API 29 no callback is registered and the reported state stays unknown.
        if (Build.VERSION.SDK_INT < 29) {
            sendState("unknown");
            return;
        }
        NetworkTimeoutTask networkTimeoutTask2 = new NetworkTimeoutTask(next, this, 0);
        this.pendingTimeout = networkTimeoutTask2;
        // If nothing changes the generation within 2000 ms, the timeout task sends "unknown".
        handler.postDelayed(networkTimeoutTask2, 2000L);
        NetworkWatcher newWatcher = new NetworkWatcher(next, this);
        this.callback = newWatcher;
        try {
            // Callbacks are delivered on the main-looper handler.
            connectivityManager.registerDefaultNetworkCallback(newWatcher, handler);
        } catch (RuntimeException registerFailure) {
            NetworkWatcher networkWatcher2 = this.callback;
            this.callback = null;
            if (networkWatcher2 != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(networkWatcher2);
                } catch (RuntimeException ignored) {
                }
            }
            cancelTimeout();
            this.boundNetwork = null;
            sendState("unknown");
        }
        // The 30000 ms fallback is posted even after a failed registration, so monitoring restarts
        // every 30 seconds while a sink stays attached.
        NetworkTimeoutTask networkTimeoutTask3 = new NetworkTimeoutTask(next, this, 1);
        this.pendingFallback = networkTimeoutTask3;
        handler.postDelayed(networkTimeoutTask3, 30000L);
    }

    public final void sendState(String state) {
        EventChannel.EventSink sink = this.eventSink;
        if (sink != null) {
            // Example: the first event after construction carries sequence 1 and state unknown.
            long count = this.eventCount + 1;
            this.eventCount = count;
            kotlin.Pair[] entries = new kotlin.Pair[2];
            entries[0] = new kotlin.Pair("sequence", count);
            entries[1] = new kotlin.Pair("state", state);
            sink.success(kotlin.collections.MapsKt.mapOf(entries));
        }
    }

    public final void stopMonitoring() {
        // Bumping the generation turns any already-posted timeout task into a no-op.
        this.sequence++;
        cancelTimeout();
        NetworkTimeoutTask networkTimeoutTask = this.pendingFallback;
        if (networkTimeoutTask != null) {
            this.handler.removeCallbacks(networkTimeoutTask);
        }
        this.pendingFallback = null;
        NetworkWatcher networkWatcher = this.callback;
        this.callback = null;
        if (networkWatcher != null) {
            try {
                this.connectivityManager.unregisterNetworkCallback(networkWatcher);
            } catch (RuntimeException ignored) {
            }
        }
        this.boundNetwork = null;
        // Clearing the sink makes later sendState calls no-ops until the next listen.
        this.eventSink = null;
    }
}
