/* Stand-in for the media player's decoder counters event (library internals). */
package events;

public final class CountersEvent {
  public final Object eventTime;
  public final Object counters;
  public final int kind;

  public CountersEvent(Object eventTime, Object counters, int kind) {
    this.eventTime = eventTime;
    this.counters = counters;
    this.kind = kind;
  }
}
