/* Stand-in for the concurrent library's settable future (library internals). */
package futures;

import java.util.concurrent.CompletableFuture;

public final class Completer extends CompletableFuture<Object> {
  public boolean set(Object value) {
    return complete(value);
  }

  public boolean setException(Throwable error) {
    return completeExceptionally(error);
  }
}
