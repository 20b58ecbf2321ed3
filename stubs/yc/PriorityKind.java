/* Stand-in for a CameraX plugin pigeon enum (obfuscated), tag 139 of TypedCodec's variant 5. */
package yc;

public enum PriorityKind {
    ;

    private final int code;

    PriorityKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
