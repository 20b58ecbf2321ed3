/* Stand-in for a media library's loaded stream (library insides): bytes and microseconds loaded. */
package streams;

public final class StreamHandle {
  public final long bytes;
  public final long timeUs;

  public StreamHandle(long bytes, long timeUs) {
    this.bytes = bytes;
    this.timeUs = timeUs;
  }
}
