/* Stand-in for a plugin's pigeon message (obfuscated), tag 133 of TypedCodec's variant 4: one Boolean. */
package ed;

public final class BoolMessage {
    public final Boolean value;

    public BoolMessage(Boolean value) {
        this.value = value;
    }
}
