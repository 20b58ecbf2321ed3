/* A message of TypedCodec's variant 0 (tag 153): a channel's names, tags, suppliers and pending request. */
package codec;

import java.util.List;

public final class ChannelState {
    public final String id;
    public final String label;
    public final String name;
    public final List tags;
    public final List suppliers;
    public final PendingRequest pendingRequest;

    public ChannelState(String id, String label, String name, List tags, List suppliers, PendingRequest pendingRequest) {
        this.id = id;
        this.label = label;
        this.name = name;
        this.tags = tags;
        this.suppliers = suppliers;
        this.pendingRequest = pendingRequest;
    }
}
