/*
 * Turns a fixed integer kind into a listener event. When invoked, the event casts its argument to
 * StatsListener and calls getClass on it. Whatever kind holds, from 0 to 28 or any other value,
 * the effect is the same: the call succeeds for a non-null StatsListener, throws
 * NullPointerException for null and throws ClassCastException for any other type.
 */
package app.sync;

import app.tasks.ListenerEvent;

public final class IndexedConsumer implements ListenerEvent {
    /**
     * Chosen once at construction. It selects a switch branch in invoke but does not change what
     * invoke does.
     */
    public final int kind;

    public IndexedConsumer(int kind) {
        this.kind = kind;
    }

    // Every kind only checks that the listener is present.
    @Override // app.tasks.ListenerEvent
    public final void invoke(Object obj) {
        // The cast happens before the switch, so a wrong argument type fails here for every kind.
        // The getClass call in each branch is what turns a null listener into a
        // NullPointerException.
        StatsListener listener = (StatsListener) obj;
        // No branch reads or changes the listener's state, so invoking the same instance
        // repeatedly has no cumulative effect.
        switch (this.kind) {
            case 0:
                listener.getClass();
                return;
            case 1:
                listener.getClass();
                return;
            case 2:
                listener.getClass();
                return;
            case 3:
                listener.getClass();
                return;
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            case 6:
                listener.getClass();
                return;
            case 7:
                listener.getClass();
                return;
            case 8:
                listener.getClass();
                return;
            case 9:
                listener.getClass();
                return;
            case 10:
                listener.getClass();
                return;
            case 11:
                listener.getClass();
                return;
            case 12:
                listener.getClass();
                return;
            case 13:
                listener.getClass();
                return;
            case 14:
                listener.getClass();
                return;
            case 15:
                listener.getClass();
                return;
            case 16:
                listener.getClass();
                return;
            case 17:
                listener.getClass();
                return;
            case 18:
                listener.getClass();
                return;
            case 19:
                listener.getClass();
                return;
            case 20:
                listener.getClass();
                return;
            case 21:
                listener.getClass();
                return;
            case 22:
                listener.getClass();
                return;
            case 23:
                listener.getClass();
                return;
            case 24:
                listener.getClass();
                return;
            case 25:
                listener.getClass();
                return;
            case 26:
                listener.getClass();
                return;
            case 27:
                listener.getClass();
                return;
            case 28:
                listener.getClass();
                return;
            // Values below 0 or above 28 land here and behave exactly like the numbered cases.
            default:
                listener.getClass();
                return;
        }
    }
}
