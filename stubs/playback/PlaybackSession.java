/* Stand-in for the media player's session whose expected lateness is set and then refreshed (library insides). */
package playback;

public class PlaybackSession {
  public long timeOffsetUs;
  public int refreshes;

  public void refresh(boolean force) {
    refreshes++;
  }
}
