/* Thrown when a camera session is asked to zoom while no camera is bound to it. */
package callbacks;

public final class RtspMessages extends Exception {
    public RtspMessages() {
        super("No camera is bound to zoom.");
    }
}
