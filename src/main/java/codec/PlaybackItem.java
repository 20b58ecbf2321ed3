/* A message of TypedCodec's variant 0 (tag 149): an id and its settings; written settings first. */
package codec;

import java.util.List;

public final class PlaybackItem {
    public final String id;
    public final List settings;

    public PlaybackItem(String id, List settings) {
        this.id = id;
        this.settings = settings;
    }
}
