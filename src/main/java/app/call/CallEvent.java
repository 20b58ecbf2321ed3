/* A call event, tag 131 of TypedCodec's variant 1: the call id and its kind. */
package app.call;

public final class CallEvent {
    public final String id;
    public final CallKind kind;

    public CallEvent(String id, CallKind kind) {
        this.id = id;
        this.kind = kind;
    }
}
