/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 132 of TypedCodec's variant 5. */
package yc;

public enum TargetKind {
    ;

    private final int code;

    TargetKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
