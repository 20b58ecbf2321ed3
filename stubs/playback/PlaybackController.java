/* Stand-in for a media session's playback controller (library insides): update counts refreshes. */
package playback;

public class PlaybackController {
    public int updates;

    public void update() {
        updates++;
    }
}
