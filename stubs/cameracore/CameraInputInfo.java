/* Stand-in for CameraX's surface processor output info (AAR, not usable). */
package cameracore;

import android.graphics.Rect;
import android.util.Size;
import cameraimpl.CameraInternal;

public final class CameraInputInfo {
  public final Size size;
  public final Rect cropRect;
  public final CameraInternal camera;
  public final int rotationDegrees;
  public final boolean mirroring;

  public CameraInputInfo(Size size, Rect cropRect, CameraInternal camera, int rotationDegrees, boolean mirroring) {
    this.size = size;
    this.cropRect = cropRect;
    this.camera = camera;
    this.rotationDegrees = rotationDegrees;
    this.mirroring = mirroring;
  }
}
