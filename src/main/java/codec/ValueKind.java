/* A message enum of TypedCodec's variant 0 (tag 129), written as its code. */
package codec;

public enum ValueKind {
    ;

    private final int code;

    ValueKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
