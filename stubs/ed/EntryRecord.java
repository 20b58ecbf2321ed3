/* Stand-in for a plugin's pigeon message (obfuscated), tag 141 of TypedCodec's variant 4: a stored entry. */
package ed;

public final class EntryRecord {
    public final Long id;
    public final Long ownerId;
    public final String name;
    public final String title;
    public final Boolean active;
    public final Long start;
    public final Long end;
    public final Long duration;
    public final String note;

    public EntryRecord(Long id, Long ownerId, String name, String title, Boolean active, Long start, Long end, Long duration, String note) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
        this.title = title;
        this.active = active;
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.note = note;
    }
}
