/* Stand-in for the camera video library's audio stream task (library internals); kind 3 releases. */
package audio;

public final class AudioStreamTask implements Runnable {
  private final AudioInput.AudioStream stream;
  private final int kind;

  public AudioStreamTask(AudioInput.AudioStream stream, int kind) {
    this.stream = stream;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 3) stream.stopped = true;
  }
}
