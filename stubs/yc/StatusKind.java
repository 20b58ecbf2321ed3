/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 130 of TypedCodec's variant 5. */
package yc;

public enum StatusKind {
    ;

    private final int code;

    StatusKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
