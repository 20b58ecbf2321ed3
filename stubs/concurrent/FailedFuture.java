/* Stand-in for a library future that has already failed with the given error. */
package concurrent;

import listenable.CompletableTask;

public class FailedFuture extends CompletableTask {
    public FailedFuture(Throwable error, int kind) {
        completeExceptionally(error);
    }
}
