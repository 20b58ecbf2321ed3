/* Stand-in for a library settable future: the first set or setException completes it. */
package completion;

import java.util.concurrent.CompletableFuture;

public abstract class AbstractCompletion extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
