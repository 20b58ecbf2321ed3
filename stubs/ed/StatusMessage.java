/* Stand-in for a plugin's pigeon message (obfuscated), tag 132 of TypedCodec's variant 4: one status. */
package ed;

public final class StatusMessage {
    public final EntryStatus status;

    public StatusMessage(EntryStatus status) {
        this.status = status;
    }
}
