/* Stand-in for the media player's audio sink listener (library internals). */
package playback;

public interface PlaybackListener {
  void onReleased();
}
