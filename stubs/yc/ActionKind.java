/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 133 of TypedCodec's variant 5. */
package yc;

public enum ActionKind {
    ;

    private final int code;

    ActionKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
