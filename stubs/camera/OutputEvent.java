/* Stand-in for CameraX's surface output event (library insides): names the output it concerns. */
package camera;

public class OutputEvent {
    public final Object output;

    public OutputEvent(Object output) {
        this.output = output;
    }
}
