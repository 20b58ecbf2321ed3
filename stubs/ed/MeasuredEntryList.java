/* Stand-in for a plugin's pigeon message (obfuscated), tag 144 of TypedCodec's variant 4: measured entries. */
package ed;

public final class MeasuredEntryList {
    public final java.util.List items;

    public MeasuredEntryList(java.util.List items) {
        this.items = items;
    }
}
