/* Stand-in for CameraX's surface edge (AAR, not usable): its stream spec, settable surface and link state. */
package processing;

import android.util.Size;
import android.view.Surface;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class SurfaceEdge {
  public final StreamSpec streamSpec;
  public final boolean hasCameraTransform;
  public final Settable settableSurface = new Settable();
  public boolean hasConsumer;
  /**
   * Only direct assignment sets closed in this stub, unlike CameraX's SurfaceEdge, where close()
   * marks the edge closed.
   */
  public boolean closed;

  public SurfaceEdge(Size resolution, boolean hasCameraTransform) {
    this.streamSpec = new StreamSpec(resolution);
    this.hasCameraTransform = hasCameraTransform;
  }

  public void checkNotClosed() {
    if (closed) throw new IllegalStateException("Edge is already closed.");
  }

  public static final class StreamSpec {
    public final Size resolution;

    public StreamSpec(Size resolution) {
      this.resolution = resolution;
    }
  }

  public static final class Settable {
    public final SettableFuture<Surface> future = SettableFuture.create();

    public ListenableFuture<Surface> surfaceFuture() {
      return future;
    }
  }
}
