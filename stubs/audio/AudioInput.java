/*
 * Stand-in for the camera video library's audio source (library internals): its state, callback,
 * buffer, stream and level.
 */
package audio;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.AudioCallback;

public final class AudioInput {
  public AudioState state = AudioState.CONFIGURED;
  public AudioCallback callback;
  public final BufferState bufferState = new BufferState();
  public final AudioStream audioStream;
  public double level;
  public boolean sending;

  public AudioInput(Executor executor) {
    this.audioStream = new AudioStream(executor);
  }

  public void setCallback(AudioCallback callback) {
    this.callback = callback;
  }

  public void setState(AudioState state) {
    this.state = state;
  }

  public void stopSendingAudio() {
    sending = false;
  }

  public static final class BufferState {
    public final AtomicBoolean closed = new AtomicBoolean();
  }

  public static final class AudioStream {
    public final AtomicBoolean released = new AtomicBoolean();
    public final Executor executor;
    public boolean stopped;

    AudioStream(Executor executor) {
      this.executor = executor;
    }
  }
}
