/* Stand-in for the media recorder's audio settings (AAR, not usable). */
package audio;

public final class AudioSettings {
  public final int audioSource;
  public final int captureSampleRate;
  public final int encodeSampleRate;
  public final int channelCount;
  public final int audioFormat;

  public AudioSettings(int audioSource, int captureSampleRate, int encodeSampleRate, int channelCount, int audioFormat) {
    this.audioSource = audioSource;
    this.captureSampleRate = captureSampleRate;
    this.encodeSampleRate = encodeSampleRate;
    this.channelCount = channelCount;
    this.audioFormat = audioFormat;
  }
}
