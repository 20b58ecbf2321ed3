/* Stand-in for a library's future helpers. */
package concurrent;

import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

import listenable.CompletableTask;

public final class FutureUtils {
    private FutureUtils() {}

    /** Calls the callback on the executor once the future completes. */
    public static void addCallback(CompletableTask future, FutureCallback callback, Executor executor) {
        future.whenCompleteAsync((value, t) -> {
            if (t == null) {
                callback.onSuccess(value);
            } else {
                callback.onFailure(t instanceof CompletionException && t.getCause() != null ? t.getCause() : t);
            }
        }, executor);
    }

    /** A future with the same outcome, whose cancellation doesn't reach the original. */
    public static CompletableTask nonCancellationPropagating(CompletableTask future) {
        CompletableTask copy = new CompletableTask();
        future.whenComplete((value, t) -> {
            if (t != null) copy.completeExceptionally(t);
            else copy.complete(value);
        });
        return copy;
    }
}
