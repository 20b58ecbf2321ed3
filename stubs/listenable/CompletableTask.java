/* Stand-in for a library listenable future. */
package listenable;

import java.util.concurrent.CompletableFuture;

public class CompletableTask extends CompletableFuture<Object> {
}
