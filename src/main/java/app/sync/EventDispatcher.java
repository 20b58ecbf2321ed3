/*
 * Sends playback events to its listeners, each stamped with an event time, and remembers the
 * last event time sent under each event code.
 */
package app.sync;

import android.os.SystemClock;

import android.util.SparseArray;

import app.tasks.ListenerEvent;
import app.tasks.RtspHeaders;

import model.SourceInfo;

public final class EventDispatcher {
    public final RtspHeaders listeners;
    public final SourceInfo source;
    public final SparseArray<SampleRecord> eventTimes = new SparseArray<>();

    public EventDispatcher(RtspHeaders listeners, SourceInfo source) {
        this.listeners = listeners;
        this.source = source;
    }

    /** The event time for now: the current realtime on the dispatcher's source, with no target. */
    public SampleRecord currentEventTime() {
        return new SampleRecord(SystemClock.elapsedRealtime(), source, 0, null, 0L, source, 0, null, 0L, 0L);
    }

    public void sendEvent(SampleRecord eventTime, int eventCode, ListenerEvent event) {
        eventTimes.put(eventCode, eventTime);
        listeners.send(eventCode, event);
    }
}
