/* A message enum of TypedCodec's variant 0 (tag 131), written as its code. */
package codec;

public enum StreamKind {
    ;

    private final int code;

    StreamKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
