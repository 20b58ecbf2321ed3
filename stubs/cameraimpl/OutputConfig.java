/* Stand-in for CameraX's session output config (AAR, not usable). */
package cameraimpl;

import cameracore.DynamicRange;
import java.util.List;

public final class OutputConfig {
  public final ManagedSurface surface;
  public final List<?> sharedSurfaces;
  public final int mirrorMode;
  public final int surfaceGroupId;
  public final DynamicRange dynamicRange;

  /**
   * Nulls pass unchecked here; CameraX's config rejects a missing surface.
   */
  public OutputConfig(ManagedSurface surface, List<?> sharedSurfaces, int mirrorMode, int surfaceGroupId, DynamicRange dynamicRange) {
    this.surface = surface;
    this.sharedSurfaces = sharedSurfaces;
    this.mirrorMode = mirrorMode;
    this.surfaceGroupId = surfaceGroupId;
    this.dynamicRange = dynamicRange;
  }
}
