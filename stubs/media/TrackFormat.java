/* Stand-in for the media player's track format (library internals). */
package media;

public final class TrackFormat {
  public final String sampleMimeType;

  public TrackFormat(String sampleMimeType) {
    this.sampleMimeType = sampleMimeType;
  }
}
