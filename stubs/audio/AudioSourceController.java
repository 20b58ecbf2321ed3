/* Stand-in for the camera video library's audio source (library internals): state and callback. */
package audio;

import java.util.concurrent.Executor;

import recorder.RecorderAdapter;

public final class AudioSourceController {
  public AudioState state = AudioState.CONFIGURED;
  public Executor callbackExecutor;
  public RecorderAdapter callback;
}
