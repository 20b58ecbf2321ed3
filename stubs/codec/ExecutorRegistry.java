/* Stand-in for the camera library's observable (library internals): observers and their executors. */
package codec;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ExecutorRegistry {
  public final Map<Object, Executor> listeners = new HashMap<>();
  public Object callbackHandler;
}
