/* Stand-in for a media library's sample timeline (library insides): samples per second and how many. */
package timing;

public final class Timeline {
  public final long sampleRate;
  public final long sampleCount;

  public Timeline(long sampleRate, long sampleCount) {
    this.sampleRate = sampleRate;
    this.sampleCount = sampleCount;
  }
}
