/*
 * Stand-in for CameraX's Futures helpers (library insides), over CompletableFuture and Completion,
 * and over Guava's ListenableFuture where the caller adds listeners to the future.
 */
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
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

  /** A view of the future whose cancellation does not cancel the future. */
  public static <V> ListenableFuture<V> nonCancellable(ListenableFuture<V> future) {
    return Futures.nonCancellationPropagating(future);
  }

  public static <I, O> ListenableFuture<O> transformAsync(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
    return Futures.transformAsync(input, function, executor);
  }

  public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
    Futures.addCallback(future, callback, executor);
  }

  /** Hands a finished response to the consumer, when there is one. */
  public static void deliverResult(response.Response<?> response, messaging.MessageConsumer consumer) {
    if (consumer != null) consumer.onResponse(response);
  }

  /** Hands a failure to the consumer, when there is one. */
  public static void deliverError(Exception error, messaging.MessageConsumer consumer) {
    if (consumer != null) consumer.onFailure(error);
  }
}
