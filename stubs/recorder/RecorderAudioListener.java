/* Stand-in for the camera video recorder's audio source listener (library internals). */
package recorder;

public final class RecorderAudioListener {
  public final Object recorder;
  public final Object errorSink;

  public RecorderAudioListener(Object recorder, Object errorSink) {
    this.recorder = recorder;
    this.errorSink = errorSink;
  }
}
