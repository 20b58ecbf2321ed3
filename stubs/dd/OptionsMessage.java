/* Stand-in for a plugin's pigeon message (obfuscated), tag 129 of TypedCodec's variant 3: two switches and their values. */
package dd;

public final class OptionsMessage {
    public final boolean enabled;
    public final boolean required;
    public final java.util.Map values;

    public OptionsMessage(boolean enabled, boolean required, java.util.Map values) {
        this.enabled = enabled;
        this.required = required;
        this.values = values;
    }
}
