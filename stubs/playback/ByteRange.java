/* Stand-in for a media library's byte range (library insides): where it starts and how long it is. */
package playback;

public final class ByteRange {
  public final long start;
  public final long length;

  public ByteRange(long start, long length) {
    this.start = start;
    this.length = length;
  }
}
