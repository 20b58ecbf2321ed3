/* Stand-in for a plugin's pigeon message (obfuscated), tag 142 of TypedCodec's variant 4: stored entries. */
package ed;

public final class EntryRecordList {
    public final java.util.List items;

    public EntryRecordList(java.util.List items) {
        this.items = items;
    }
}
