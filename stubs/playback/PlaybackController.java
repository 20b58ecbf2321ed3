/* Stand-in for the media player's playback controller (library internals). */
package playback;

public class PlaybackController {
  public int updates;

  public void update() {
    updates++;
  }
}
