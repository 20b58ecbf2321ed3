/* Stand-in for a library event value (not served). */
package events;

public final class Event {
  public final Object value;

  public Event(Object value) {
    this.value = value;
  }
}
