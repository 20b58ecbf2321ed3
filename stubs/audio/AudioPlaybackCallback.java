/* Stand-in for the camera video library's audio recording callback of a stream (library internals). */
package audio;

public final class AudioPlaybackCallback {
  public final AudioStreamState.Controller stream;

  public AudioPlaybackCallback(AudioStreamState.Controller stream) {
    this.stream = stream;
  }
}
