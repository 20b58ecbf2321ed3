/* Stand-in for CameraX's dual output config (AAR, not usable): a primary and a secondary output. */
package concurrent;

import android.graphics.Rect;

public final class DualOutConfig {
  public final Out primary;
  public final Out secondary;

  public DualOutConfig(Out primary, Out secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  public static final class Out {
    public final int format;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;

    public Out(int format, Rect cropRect, int rotationDegrees, boolean mirroring) {
      this.format = format;
      this.cropRect = cropRect;
      this.rotationDegrees = rotationDegrees;
      this.mirroring = mirroring;
    }
  }
}
