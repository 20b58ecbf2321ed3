/* Stand-in for the Flutter engine's process-wide injector: it holds the engine loader. */
package runtime;

import support.EngineLoader;

public final class EngineRuntime {
  private static final EngineRuntime INSTANCE = new EngineRuntime();
  public final Object loader = new EngineLoader();

  public static EngineRuntime get() {
    return INSTANCE;
  }
}
