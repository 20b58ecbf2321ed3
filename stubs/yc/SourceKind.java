/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 131 of TypedCodec's variant 5. */
package yc;

public enum SourceKind {
    ;

    private final int code;

    SourceKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
