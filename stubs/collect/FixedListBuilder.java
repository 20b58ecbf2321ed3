/* Stand-in for a library immutable list builder. */
package collect;

import java.util.ArrayList;

public class FixedListBuilder {
    private final ArrayList<Object> items;

    public FixedListBuilder(int expectedSize) {
        this.items = new ArrayList<>(expectedSize);
    }

    public FixedListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public FixedList<Object> build() {
        return FixedList.copyOf(items);
    }
}
