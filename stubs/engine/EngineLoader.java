/* Stand-in for the Flutter engine's loader (library internals): its JNI holder. */
package engine;

public final class EngineLoader {
  public final Object jniHolder;

  public EngineLoader(Object jniHolder) {
    this.jniHolder = jniHolder;
  }
}
