/* Stand-in for a library group of items. */
package selection;

import java.util.Collection;

public class PathGroup {
    public final Collection<Object> items;

    public PathGroup(Collection<Object> items) {
        this.items = items;
    }
}
