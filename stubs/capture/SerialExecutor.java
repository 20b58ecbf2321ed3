/* Stand-in for the camera library's serial executor (library internals). */
package capture;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
  public final Object lock = new Object();
  public final ExecutorService service;

  public SerialExecutor(ExecutorService service) {
    this.service = service;
  }

  @Override
  public void execute(Runnable command) {
    synchronized (lock) {
      service.execute(command);
    }
  }
}
