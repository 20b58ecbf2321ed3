/* Stand-in for a library future builder: runs the task and gives a future of its outcome. */
package common;

import listenable.CompletableTask;

public final class FutureSupplier {
    private FutureSupplier() {}

    public static CompletableTask getFuture(Runnable task) {
        CompletableTask future = new CompletableTask();
        try {
            task.run();
            future.complete(null);
        } catch (RuntimeException e) {
            future.completeExceptionally(e);
        }
        return future;
    }
}
