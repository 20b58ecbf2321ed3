/* Stand-in for a CameraX capture handle (library insides). */
package capture;

public class Handle {
    public boolean released;

    public void release() {
        released = true;
    }
}
