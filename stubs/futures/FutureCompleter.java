/* Stand-in for a library future bound to its completer. */
package futures;

import listenable.CompletableTask;

public class FutureCompleter extends CompletableTask {
    public final Completer completer;

    public FutureCompleter(Completer completer) {
        this.completer = completer;
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
