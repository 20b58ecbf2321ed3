/*
 * Holds one object and returns it from create no matter which container asks. As a listener event,
 * it only checks that its argument is a non-null StatsListener.
 */
package app.sync;

import app.tasks.ListenerEvent;

import inject.ComponentFactory;
import inject.Container;

public final class ValueWrapper implements ListenerEvent, ComponentFactory {
    public final Object delta;

    public ValueWrapper(SampleRecord record, Object delta, long timeUs) {
        this.delta = delta;
    }

    public ValueWrapper(Object obj) {
        this.delta = obj;
    }

    @Override // inject.ComponentFactory
    public Object create(Container container) {
        return this.delta;
    }

    @Override // app.tasks.ListenerEvent
    public void invoke(Object obj) {
        ((StatsListener) obj).getClass();
    }
}
