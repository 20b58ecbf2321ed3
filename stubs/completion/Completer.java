/*
 * Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (not in this build):
 * completes its future once, with a value or an exception.
 */
package completion;

import java.util.concurrent.CompletableFuture;

public final class Completer {
  public final CompletableFuture<Object> future = new CompletableFuture<>();

  public boolean set(Object value) {
    return future.complete(value);
  }

  public boolean setException(Throwable t) {
    return future.completeExceptionally(t);
  }
}
