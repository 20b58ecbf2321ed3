/* Stand-in for Flutter's engine loader (engine insides): holds the JNI holder. */
package engine;

public class EngineLoader {
    public final Object jniHolder;

    public EngineLoader(Object jniHolder) {
        this.jniHolder = jniHolder;
    }
}
