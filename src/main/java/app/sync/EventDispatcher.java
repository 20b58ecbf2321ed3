package app.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the player's analytics events to its listeners with the time they happened; TaskRunner
 * kind 0 sends the release event and then releases the listeners.
 */
public final class EventDispatcher {
    public final Listeners listeners = new Listeners();

    public Long currentEventTime() {
        return System.currentTimeMillis();
    }

    public void sendEvent(Long eventTime, int eventId, Object event) {
        listeners.send(eventId, event);
    }

    /** The events sent, by id, until released. */
    public static final class Listeners {
        public final List<Object[]> sent = new ArrayList<>();
        public boolean released;

        void send(int eventId, Object event) {
            if (!released) sent.add(new Object[] {eventId, event});
        }

        public void release() {
            released = true;
        }
    }
}
