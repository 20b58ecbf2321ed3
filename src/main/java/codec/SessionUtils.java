/* A message of TypedCodec's variant 0 (tag 141): a titled session with its range, tags and headers. */
package codec;

import java.util.List;

public final class SessionUtils {
    public final String id;
    public final String name;
    public final String title;
    public final MediaKind mediaKind;
    public final String description;
    public final ByteRange range;
    public final List tags;
    public final List headers;

    public SessionUtils(String id, String name, String title, MediaKind mediaKind, String description, ByteRange range, List tags, List headers) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.mediaKind = mediaKind;
        this.description = description;
        this.range = range;
        this.tags = tags;
        this.headers = headers;
    }
}
