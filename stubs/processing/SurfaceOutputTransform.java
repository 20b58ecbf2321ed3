/* Stand-in for CameraX's surface-to-SurfaceOutput step (AAR, not usable): wraps the surface with both outputs' info. */
package processing;

import android.view.Surface;
import cameracore.CameraInputInfo;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceOutputTransform implements AsyncFunction<Surface, Object> {
  public final SurfaceEdge edge;
  public final SurfaceEdge.Settable settableSurface;
  public final int format;
  public final CameraInputInfo primary;
  public final CameraInputInfo secondary;

  public SurfaceOutputTransform(SurfaceEdge edge, SurfaceEdge.Settable settableSurface, int format, CameraInputInfo primary, CameraInputInfo secondary) {
    this.edge = edge;
    this.settableSurface = settableSurface;
    this.format = format;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public ListenableFuture<Object> apply(Surface surface) {
    return Futures.immediateFuture(new Output(surface, format, primary, secondary));
  }

  public static final class Output {
    public final Surface surface;
    public final int format;
    public final CameraInputInfo primary;
    public final CameraInputInfo secondary;

    Output(Surface surface, int format, CameraInputInfo primary, CameraInputInfo secondary) {
      this.surface = surface;
      this.format = format;
      this.primary = primary;
      this.secondary = secondary;
    }
  }
}
