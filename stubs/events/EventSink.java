/* Stand-in for the media player's event sink (AAR, not usable). */
package events;

public interface EventSink {}
