/* A message enum of TypedCodec's variant 0 (tag 135), written as its code. */
package codec;

public enum TypeKind {
    ;

    private final int code;

    TypeKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
