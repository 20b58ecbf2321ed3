/* Stand-in for CameraX's registry of capture handles (library insides). */
package capture;

public class Registry {
    public final Object entries;

    public Registry(Object entries) {
        this.entries = entries;
    }
}
