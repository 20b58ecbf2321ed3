/* Stand-in for a plugin's pigeon message (obfuscated), tag 131 of TypedCodec's variant 4: four bounds. */
package ed;

public final class RangeBounds {
    public final Long start;
    public final Long end;
    public final Long min;
    public final Long max;

    public RangeBounds(Long start, Long end, Long min, Long max) {
        this.start = start;
        this.end = end;
        this.min = min;
        this.max = max;
    }
}
