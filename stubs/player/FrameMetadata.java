/* Stand-in for the media player's video frame metadata (library internals). */
package player;

public final class FrameMetadata {
  public final long presentationTimeUs;

  public FrameMetadata(long presentationTimeUs) {
    this.presentationTimeUs = presentationTimeUs;
  }
}
