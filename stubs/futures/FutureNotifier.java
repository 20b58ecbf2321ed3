/* Stand-in for a library future told when its completer's future is cancelled. */
package futures;

import java.util.concurrent.CompletableFuture;

public class FutureNotifier extends CompletableFuture<Object> {
}
