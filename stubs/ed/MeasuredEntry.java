/* Stand-in for a plugin's pigeon message (obfuscated), tag 143 of TypedCodec's variant 4: an entry with an amount. */
package ed;

public final class MeasuredEntry {
    public final Long id;
    public final Long ownerId;
    public final String name;
    public final Boolean active;
    public final Long start;
    public final Long end;
    public final Long duration;
    public final Double amount;
    public final String note;

    public MeasuredEntry(Long id, Long ownerId, String name, Boolean active, Long start, Long end, Long duration, Double amount, String note) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
        this.active = active;
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.amount = amount;
        this.note = note;
    }
}
