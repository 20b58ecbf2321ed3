/* Stand-in for a plugin's pigeon message (obfuscated), tag 137 of TypedCodec's variant 4: a named, typed request. */
package ed;

public final class EntryRequest {
    public final String name;
    public final EntryType type;
    public final java.util.Map properties;
    public final String label;
    public final Long time;

    public EntryRequest(String name, EntryType type, java.util.Map properties, String label, Long time) {
        this.name = name;
        this.type = type;
        this.properties = properties;
        this.label = label;
        this.time = time;
    }
}
