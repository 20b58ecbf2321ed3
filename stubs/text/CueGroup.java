/* Stand-in for a library group of cues shown from startTimeUs for durationUs. */
package text;

import items.ItemList;

public class CueGroup {
    public final ItemList items;
    public final long startTimeUs;
    public final long durationUs;

    public CueGroup(ItemList items, long startTimeUs, long durationUs) {
        this.items = items;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
