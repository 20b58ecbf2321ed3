/* Stand-in for the CameraX plugin's pigeon enum of metering modes (obfuscated), tag 134 of TypedCodec's variant 5. */
package yc;

public enum StateKind {
    AE(0),
    AF(1),
    AWB(2);

    private final int code;

    StateKind(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
