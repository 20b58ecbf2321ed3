/* Stand-in for a library result future: a CompletableFuture that get() waits on. */
package async;

import java.util.concurrent.CompletableFuture;

public class ResultFuture<T> extends CompletableFuture<T> {
}
