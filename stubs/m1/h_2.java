/*
 * Stand-in for CameraX's callback-to-future completer (obfuscated): a sets the value once and runs
 * the listeners added so far; later listeners run at once.
 */
package m1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class h_2 implements n0.i_2 {
  private final List<Runnable> listeners = new ArrayList<>();
  private boolean done;
  public Object value;

  public synchronized boolean a(Object value) {
    if (done) return false;
    this.value = value;
    done = true;
    for (Runnable listener : listeners) listener.run();
    listeners.clear();
    return true;
  }

  @Override
  public synchronized void a(Runnable listener, Executor executor) {
    Runnable run = () -> executor.execute(listener);
    if (done) run.run();
    else listeners.add(run);
  }
}
