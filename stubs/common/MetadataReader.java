/* Stand-in for EmojiCompat's metadata reader (library insides): the metadata is the mapped bytes, read-only. */
package common;

import java.nio.ByteBuffer;

public final class MetadataReader {
    private MetadataReader() {}

    public static ByteBuffer read(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}
