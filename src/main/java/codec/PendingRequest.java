/* A message of TypedCodec's variant 0 (tag 156): a start and end. */
package codec;

public final class PendingRequest {
    public final long start;
    public final Long end;

    public PendingRequest(long start, Long end) {
        this.start = start;
        this.end = end;
    }
}
