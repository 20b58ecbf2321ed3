/* Stand-in for a Flutter holder of the engine's JNI bridge (engine insides). */
package bridge;

public class JniHolder {
    public final Object flutterJni;

    public JniHolder(Object flutterJni) {
        this.flutterJni = flutterJni;
    }
}
