/* Stand-in for the camera video library's audio settings (library internals). */
package settings;

public final class AudioRecordConfig {
  public final int sampleRate;

  public AudioRecordConfig(int sampleRate) {
    this.sampleRate = sampleRate;
  }
}
