/* The kind of a call, tag 129 of TypedCodec's variant 1, written as its code. */
package app.call;

public enum CallKind {
    ;

    private final int code;

    CallKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
