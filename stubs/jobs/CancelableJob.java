/* Stand-in for the coroutine library's job (library internals). */
package jobs;

import java.util.concurrent.CancellationException;

public class CancelableJob implements Cancelable {
  public boolean cancelled;

  @Override
  public void cancel(CancellationException cause) {
    cancelled = true;
  }
}
