/* Stand-in for a library state supplier bound to a coroutine scope. */
package state;

import kotlinx.coroutines.CoroutineScope;

public class StateSupplier {
    public final CoroutineScope scope;

    public StateSupplier(CoroutineScope scope) {
        this.scope = scope;
    }
}
