/* Stand-in for a library listener event chosen by an index; it only requires a listener. */
package events;

import app.tasks.ListenerEvent;

public final class IndexedEvent implements ListenerEvent {
    public final int kind;

    public IndexedEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        listener.getClass();
    }
}
