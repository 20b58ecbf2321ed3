/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 136 of TypedCodec's variant 5. */
package yc;

public enum ResultKind {
    ;

    private final int code;

    ResultKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
