/*
 * A set of listeners that events are sent to in order. After release, sends reach no listener.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RtspHeaders {
    private final List<Object> listeners;
    private boolean released;

    public RtspHeaders(Collection<?> listeners) {
        this.listeners = new ArrayList<>(listeners);
    }

    /** Hands the event to every listener; the flag names the kind of event. */
    public synchronized void send(int eventFlag, ListenerEvent event) {
        if (released) {
            return;
        }
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public synchronized void release() {
        released = true;
        listeners.clear();
    }
}
