/* A message enum of TypedCodec's variant 0 (tag 133), written as its code. */
package codec;

public enum LevelKind {
    ;

    private final int code;

    LevelKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
