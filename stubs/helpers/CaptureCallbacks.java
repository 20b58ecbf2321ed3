/* Stand-in for CameraX's capture callback combiner (AAR, not usable). */
package helpers;

import cameraimpl.CaptureCallback;
import java.util.Arrays;
import java.util.List;

public final class CaptureCallbacks {
  public static CaptureCallback combine(CaptureCallback... callbacks) {
    return new Combined(Arrays.asList(callbacks));
  }

  /**
   * Overrides no callback method, so it forwards nothing, unlike CameraX's combo callback, which
   * calls each callback.
   */
  public static final class Combined extends CaptureCallback {
    public final List<CaptureCallback> callbacks;

    Combined(List<CaptureCallback> callbacks) {
      this.callbacks = callbacks;
    }
  }
}
