/* Stand-in for CameraX's immediate deferrable surface (AAR, not usable): closing it completes its termination future. */
package cameracore;

import android.util.Size;
import android.view.Surface;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class FixedSurface {
  public final Surface surface;
  public final Size size;
  public final int format;
  private final SettableFuture<Void> termination = SettableFuture.create();

  public FixedSurface(Surface surface, Size size, int format) {
    this.surface = surface;
    this.size = size;
    this.format = format;
  }

  public void close() {
    termination.set(null);
  }

  public ListenableFuture<Void> getTerminationFuture() {
    return termination;
  }
}
