/* Stand-in for a library immutable list of cues; each item is written by its text form. */
package items;

import java.util.ArrayList;
import java.util.Collection;

public class ItemList extends ArrayList<Object> {
    public ItemList(Collection<?> items) {
        super(items);
    }
}
