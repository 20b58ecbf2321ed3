/* Stand-in for the media player's Subtitle interface (AAR, not usable). */
package subtitles;

import cues.Cue;
import java.util.List;

public interface TimedCues {
  int getNextEventTimeIndex(long timeUs);

  int getEventTimeCount();

  long getEventTime(int index);

  List<Cue> getCues(long timeUs);
}
