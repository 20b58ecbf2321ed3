/* Stand-in for a library's future helpers. */
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import completion.Completion;
import java.util.concurrent.Executor;

public final class FutureUtils {
  private FutureUtils() {}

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
}
