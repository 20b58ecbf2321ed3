/* Stand-in for a plugin's pigeon message (obfuscated), tag 130 of TypedCodec's variant 3: one switch. */
package dd;

public final class EnabledMessage {
    public final Boolean enabled;

    public EnabledMessage(Boolean enabled) {
        this.enabled = enabled;
    }
}
