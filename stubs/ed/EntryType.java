/* Stand-in for a plugin's pigeon enum (obfuscated), tag 129 of TypedCodec's variant 4. */
package ed;

public enum EntryType {
    ;

    private final int code;

    EntryType(int code) {
        this.code = code;
    }

    /** The number the message codec writes for this constant. */
    public int getCode() {
        return code;
    }
}
