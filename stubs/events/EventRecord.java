/* Stand-in for a transport library's event record: the backend it goes to. */
package events;

public class EventRecord {
    public final String backendName;

    public EventRecord(String backendName) {
        this.backendName = backendName;
    }
}
