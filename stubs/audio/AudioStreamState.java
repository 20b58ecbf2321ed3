/*
 * Stand-in for the camera video library's audio stream (library internals): its controller keeps
 * the callback, the record config and the playback callback registered under its tag.
 */
package audio;

import java.util.concurrent.atomic.AtomicBoolean;

import listener.AudioCallbackHolder;
import settings.AudioRecordConfig;

public final class AudioStreamState {
  public final Controller controller = new Controller();

  public static final class Controller {
    public final AtomicBoolean started = new AtomicBoolean();
    public final Object tag = new Object();
    public AudioCallbackHolder callback;
    public AudioRecordConfig config;
    public AudioPlaybackCallback playbackCallback;
    public int resets;

    public void reset() {
      resets++;
    }
  }
}
