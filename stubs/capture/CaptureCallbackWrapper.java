/* Stand-in for CameraX's capture callback wrapper (library insides) around a capture callback. */
package capture;

public class CaptureCallbackWrapper {
    public final SequenceCallback callback;

    public CaptureCallbackWrapper(SequenceCallback callback) {
        this.callback = callback;
    }
}
