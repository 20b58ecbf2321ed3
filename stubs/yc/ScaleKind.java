/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 137 of TypedCodec's variant 5. */
package yc;

public enum ScaleKind {
    ;

    private final int code;

    ScaleKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
