/* Stand-in for a Firebase lazy set (library insides): providers queue until values are made. */
package inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import provider.ValueProvider;

public class LazySet {
    public Set<Object> values;
    public final List<ValueProvider> pendingProviders = new ArrayList<>();
}
