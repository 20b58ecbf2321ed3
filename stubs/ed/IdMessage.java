/* Stand-in for a plugin's pigeon message (obfuscated), tag 135 of TypedCodec's variant 4: one id. */
package ed;

public final class IdMessage {
    public final String id;

    public IdMessage(String id) {
        this.id = id;
    }
}
