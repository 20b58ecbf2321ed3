/* Stand-in for the emoji library's metadata reader (library internals): the buffer it reads. */
package common;

public final class MetadataReader {
  private MetadataReader() {}

  public static Object read(java.nio.ByteBuffer buffer) {
    return buffer.duplicate();
  }
}
