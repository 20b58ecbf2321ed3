/* Stand-in for EmojiCompat's metadata repository (library insides): the typeface and its metadata. */
package support;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public class MetadataRepo {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public MetadataRepo(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
