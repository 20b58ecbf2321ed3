/* Stand-in for a plugin's pigeon message (obfuscated), tag 140 of TypedCodec's variant 4: an entry before it is stored. */
package ed;

public final class EntryDraft {
    public final String id;
    public final String name;
    public final String title;
    public final Boolean active;
    public final Long start;
    public final Long end;
    public final Long duration;
    public final String note;

    public EntryDraft(String id, String name, String title, Boolean active, Long start, Long end, Long duration, String note) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.active = active;
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.note = note;
    }
}
