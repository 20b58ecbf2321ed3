/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 138 of TypedCodec's variant 5. */
package yc;

public enum OrderKind {
    ;

    private final int code;

    OrderKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
