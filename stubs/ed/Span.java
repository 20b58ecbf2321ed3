/* Stand-in for a plugin's pigeon message (obfuscated), tag 139 of TypedCodec's variant 4: a from and to. */
package ed;

public final class Span {
    public final long from;
    public final Long to;

    public Span(long from, Long to) {
        this.from = from;
        this.to = to;
    }
}
