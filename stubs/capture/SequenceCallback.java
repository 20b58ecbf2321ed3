/* Stand-in for the camera capture callback a CameraX wrapper forwards to (library insides). */
package capture;

import android.hardware.camera2.CameraCaptureSession;

public interface SequenceCallback {
    void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId);
}
