/* Stand-in for the coroutine library's cancellable job (library internals). */
package jobs;

public interface Cancelable {
  void cancel(java.util.concurrent.CancellationException cause);
}
