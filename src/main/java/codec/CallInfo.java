/* A message of TypedCodec's variant 0 (tag 139): the kind, id and time of a call. */
package codec;

public final class CallInfo {
    public final ValueKind kind;
    public final String id;
    public final Long time;

    public CallInfo(ValueKind kind, String id, Long time) {
        this.kind = kind;
        this.id = id;
        this.time = time;
    }
}
