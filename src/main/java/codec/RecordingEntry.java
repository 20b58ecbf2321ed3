/* A message of TypedCodec's variant 0 (tag 147): a recording's id, flag, duration, path and names. */
package codec;

public final class RecordingEntry {
    public final Long id;
    public final FlagKind flagKind;
    public final Long duration;
    public final String path;
    public final String name;
    public final String title;

    public RecordingEntry(Long id, FlagKind flagKind, Long duration, String path, String name, String title) {
        this.id = id;
        this.flagKind = flagKind;
        this.duration = duration;
        this.path = path;
        this.name = name;
        this.title = title;
    }
}
