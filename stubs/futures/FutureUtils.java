/* Stand-in for CameraX's Futures helpers (library insides), over CompletableFuture and Completion. */
package futures;

import completion.Completion;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class FutureUtils {
  private FutureUtils() {}

  /** A future with the same outcome, whose cancellation doesn't reach the original. */
  public static <T> CompletableFuture<T> nonCancellationPropagating(CompletableFuture<T> future) {
    CompletableFuture<T> copy = new CompletableFuture<>();
    future.whenComplete((value, t) -> {
      if (t != null) copy.completeExceptionally(t);
      else copy.complete(value);
    });
    return copy;
  }

  /** Calls the callback on the executor once the future completes. */
  public static <T> void addCallback(CompletableFuture<T> future, ResultCallback callback, Executor executor) {
    future.whenCompleteAsync((value, t) -> {
      if (t == null) {
        callback.onSuccess(value);
      } else {
        callback.onFailure(t instanceof CompletionException && t.getCause() != null ? t.getCause() : t);
      }
    }, executor);
  }

  public static void succeed(Object value, Completion completion) {
    completion.set(value);
  }

  public static void fail(Throwable error, Completion completion) {
    completion.setException(error);
  }
}
