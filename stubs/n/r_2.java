/* Stand-in for CameraX camera2's capture callback wrapper (library insides): a is the wrapped callback. */
package n;

import android.hardware.camera2.CameraCaptureSession;

public class r_2 {
  public final CameraCaptureSession.CaptureCallback a;

  public r_2(CameraCaptureSession.CaptureCallback callback) {
    this.a = callback;
  }
}
