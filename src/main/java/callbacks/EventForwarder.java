/*
 * Turns single values from a camera session into outgoing events. The integer kind chosen at
 * construction selects the branch. Kinds 0 to 2 post a MainThreadTask runnable to the main looper. Kind 3 and
 * every other kind send a named map straight to the session's event sink on the calling thread.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;

import kotlin.collections.MapsKt;

import com.valsaza.webrtc.utils.MainThreadTask;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class EventForwarder implements Function1 {
    /**
     * Branch selector: 0 takes a String, 1 a List, 2 a String, 3 an Integer, and any other kind a
     * Double; a value of another type throws ClassCastException.
     */
    public final int kind;
    public final CameraSession owner;

    public EventForwarder(CameraSession cameraSession, int kind) {
        this.kind = kind;
        this.owner = cameraSession;
    }

    @Override
    public final Object invoke(Object value) {
        EventSink eventSink;
        switch (this.kind) {
            case 0:
                String str = (String) value;
                // getClass() forces a NullPointerException for a null value before anything is
                // posted; each branch repeats this guard.
                str.getClass();
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(6, this.owner, str));
                break;
            case 1:
                List list = (List) value;
                list.getClass();
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(5, this.owner, list));
                break;
            case 2:
                String str2 = (String) value;
                str2.getClass();
                // Kinds 0 and 1 hand the whole session to MainThreadTask, but kind 2 passes only the
                // session's event sink.
                EventSink eventSink2 = this.owner.events;
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(4, eventSink2, str2));
                break;
            case 3:
                Integer num = (Integer) value;
                num.getClass();
                eventSink = this.owner.events;
                // Sent on the caller's thread with no posting, e.g. an Integer 1 becomes a map
                // with name torchState and data 1.
                eventSink.send(MapsKt.mapOf(new Pair("name", "torchState"), new Pair("data", num)));
                break;
            default:
                // Every kind other than 0 to 3 lands here, so an unexpected kind still requires a
                // Double.
                Double d2 = (Double) value;
                d2.getClass();
                eventSink = this.owner.events;
                eventSink.send(MapsKt.mapOf(new Pair("name", "zoomScaleState"), new Pair("data", d2)));
                break;
        }
        return Unit.INSTANCE;
    }
}
