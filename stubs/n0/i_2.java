/*
 * Stand-in for CameraX's listenable future (obfuscated): a listener runs on its executor once the
 * value is there. c is the future that already holds null.
 */
package n0;

import java.util.concurrent.Executor;

public interface i_2 {
  i_2 c = (listener, executor) -> executor.execute(listener);

  void a(Runnable listener, Executor executor);
}
