/* Stand-in for CameraX's capture callback wrapper (library insides): delegate holds the capture node. */
package camera;

public class CaptureListener {
    public final Object delegate;

    public CaptureListener(Object delegate) {
        this.delegate = delegate;
    }
}
