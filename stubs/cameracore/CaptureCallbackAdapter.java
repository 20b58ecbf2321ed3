/* Stand-in for CameraX's capture node callback adapter (AAR, not usable). */
package cameracore;

import cameraimpl.CaptureCallback;

public final class CaptureCallbackAdapter extends CaptureCallback {
  public final Object node;
  public final int kind;

  public CaptureCallbackAdapter(Object node, int kind) {
    this.node = node;
    this.kind = kind;
  }
}
