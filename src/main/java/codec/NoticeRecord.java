/* A message of TypedCodec's variant 0 (tag 155): an id, label and media kind. */
package codec;

public final class NoticeRecord {
    public final String id;
    public final String label;
    public final MediaKind mediaKind;

    public NoticeRecord(String id, String label, MediaKind mediaKind) {
        this.id = id;
        this.label = label;
        this.mediaKind = mediaKind;
    }
}
