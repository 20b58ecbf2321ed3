/* Stand-in for Play services' direct executor (not served): runs the task on the calling thread. */
package threading;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  public final int kind;

  public DirectExecutor(int kind) {
    this.kind = kind;
  }

  @Override
  public void execute(Runnable command) {
    command.run();
  }
}
