/* A message enum of TypedCodec's variant 0 (tag 134), written as its code. */
package codec;

public enum ScopeKind {
    ;

    private final int code;

    ScopeKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
