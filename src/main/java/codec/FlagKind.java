/* A message enum of TypedCodec's variant 0 (tag 136), written as its code. */
package codec;

public enum FlagKind {
    ;

    private final int code;

    FlagKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
