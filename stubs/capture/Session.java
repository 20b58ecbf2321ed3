/* Stand-in for CameraX's capture session (library insides). */
package capture;

public class Session {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
