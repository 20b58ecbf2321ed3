/* Stand-in for a plugin's pigeon enum (obfuscated), tag 130 of TypedCodec's variant 4. */
package ed;

public enum EntryStatus {
    ;

    private final int code;

    EntryStatus(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
