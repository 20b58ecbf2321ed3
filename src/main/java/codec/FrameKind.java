/* A message enum of TypedCodec's variant 0 (tag 130), written as its code. */
package codec;

public enum FrameKind {
    ;

    private final int code;

    FrameKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
