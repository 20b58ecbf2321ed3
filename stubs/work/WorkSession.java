/* Stand-in for the media player's period (AAR, not usable): holds what it was created with. */
package work;

import data.ContentLoader;
import events.EventSink;
import java.util.Map;
import model.PlaybackState;

public final class WorkSession {
  public final WorkRequest request;
  public final ContentLoader loader;
  public final int index;
  public final Map<?, ?> primaryMap;
  public final Map<?, ?> secondaryMap;
  public final EventSink sink;
  public final PlaybackState playbackState;
  public final boolean supported;

  public WorkSession(WorkRequest request, ContentLoader loader, int index, Map<?, ?> primaryMap, Map<?, ?> secondaryMap, EventSink sink, PlaybackState playbackState, boolean supported) {
    this.request = request;
    this.loader = loader;
    this.index = index;
    this.primaryMap = primaryMap;
    this.secondaryMap = secondaryMap;
    this.sink = sink;
    this.playbackState = playbackState;
    this.supported = supported;
  }
}
