/* Stand-in for the font library's file mapping (library internals): maps a font file into memory. */
package common;

public final class FileMapper {
  private FileMapper() {}

  public static java.nio.MappedByteBuffer map(android.content.Context context, android.net.Uri uri) {
    try (android.os.ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
        java.io.FileInputStream in = new java.io.FileInputStream(pfd.getFileDescriptor())) {
      java.nio.channels.FileChannel channel = in.getChannel();
      return channel.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, channel.size());
    } catch (java.io.IOException | RuntimeException e) {
      return null;
    }
  }
}
