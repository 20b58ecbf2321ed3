/* Stand-in for a plugin's pigeon message (obfuscated), tag 136 of TypedCodec's variant 4: one Long. */
package ed;

public final class LongMessage {
    public final Long value;

    public LongMessage(Long value) {
        this.value = value;
    }
}
