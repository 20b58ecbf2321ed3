/* A message of TypedCodec's variant 0 (tag 150): a span with its names and entries. */
package codec;

import java.util.List;

public final class ViewState {
    public final Long start;
    public final Long end;
    public final String label;
    public final String name;
    public final String title;
    public final String description;
    public final List entries;

    public ViewState(Long start, Long end, String label, String name, String title, String description, List entries) {
        this.start = start;
        this.end = end;
        this.label = label;
        this.name = name;
        this.title = title;
        this.description = description;
        this.entries = entries;
    }
}
