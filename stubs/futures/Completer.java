/* Stand-in for the concurrent library's settable future (library internals). */
package futures;

import java.util.concurrent.CompletableFuture;

public final class Completer extends CompletableFuture<Object> {
  /** The future this completer settles, the one told of its cancellation, and a debug tag. */
  public FutureCompleter future;
  public FutureNotifier cancellationFuture;
  public Object tag;

  public boolean set(Object value) {
    return complete(value);
  }

  public boolean setException(Throwable error) {
    return completeExceptionally(error);
  }
}
