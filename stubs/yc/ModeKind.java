/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 129 of TypedCodec's variant 5. */
package yc;

public enum ModeKind {
    ;

    private final int code;

    ModeKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
