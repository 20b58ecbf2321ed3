/* Stand-in for a plugin's pigeon message (obfuscated), tag 138 of TypedCodec's variant 4: a start and end. */
package ed;

public final class Interval {
    public final long start;
    public final Long end;

    public Interval(long start, Long end) {
        this.start = start;
        this.end = end;
    }
}
