/* Stand-in for a Flutter snapshot's result future (engine insides): fail completes it with the error. */
package snapshot;

import java.util.concurrent.CompletableFuture;

public class ResultFuture {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void fail(Exception error) {
        future.completeExceptionally(error);
    }
}
