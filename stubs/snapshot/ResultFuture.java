/* Stand-in for the Flutter engine's snapshot future (library internals). */
package snapshot;

public final class ResultFuture extends java.util.concurrent.CompletableFuture<Object> {
  public void fail(Exception error) {
    completeExceptionally(error);
  }
}
