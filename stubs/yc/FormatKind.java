/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 135 of TypedCodec's variant 5. */
package yc;

public enum FormatKind {
    ;

    private final int code;

    FormatKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
