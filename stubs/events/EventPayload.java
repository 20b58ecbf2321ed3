/* Stand-in for a transport library's event payload. */
package events;

public class EventPayload {
}
