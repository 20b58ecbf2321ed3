/* Stand-in for a Firebase optional provider (library insides): a delegate installed once. */
package inject;

import provider.ValueProvider;

public class LazyProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider delegate = EMPTY;
    public Object pendingHandler;

    public LazyProvider(Object pendingHandler) {
        this.pendingHandler = pendingHandler;
    }
}
