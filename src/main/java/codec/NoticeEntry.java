/* A message of TypedCodec's variant 0 (tag 154): a label, its requests and a name; written label, name, requests. */
package codec;

import java.util.List;

public final class NoticeEntry {
    public final String label;
    public final List requests;
    public final String name;

    public NoticeEntry(String label, List requests, String name) {
        this.label = label;
        this.requests = requests;
        this.name = name;
    }
}
