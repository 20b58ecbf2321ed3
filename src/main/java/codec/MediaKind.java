/* A message enum of TypedCodec's variant 0 (tag 132), written as its code. */
package codec;

public enum MediaKind {
    ;

    private final int code;

    MediaKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
