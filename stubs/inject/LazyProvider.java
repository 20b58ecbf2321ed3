/* Stand-in for a Firebase optional provider (library insides): a delegate installed once. */
package inject;

import provider.ValueProvider;

public class LazyProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider delegate = EMPTY;
    public Handler pendingHandler;

    public LazyProvider(Handler pendingHandler) {
        this.pendingHandler = pendingHandler;
    }

    /** Waits for the delegate that provide installs. */
    public interface Handler {
        void handle(ValueProvider provider);
    }
}
