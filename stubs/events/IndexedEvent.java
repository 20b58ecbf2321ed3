/* Stand-in for the media player's listener event invocation (library internals). */
package events;

public final class IndexedEvent {
  public final int kind;

  public IndexedEvent(int kind) {
    this.kind = kind;
  }
}
