/* Stand-in for a transport library's backend: decorates an event before it is scheduled. */
package transport;

import events.EventPayload;

public interface TransportFactory {
    Object decorate(EventPayload payload);
}
