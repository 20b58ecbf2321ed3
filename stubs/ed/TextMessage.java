/* Stand-in for a plugin's pigeon message (obfuscated), tag 134 of TypedCodec's variant 4: one String. */
package ed;

public final class TextMessage {
    public final String value;

    public TextMessage(String value) {
        this.value = value;
    }
}
