/* Stand-in for CameraX's safe-close image reader wrapper (AAR, not usable). */
package clients;

import android.view.Surface;
import camera.Dispatcher;
import camera.ImageProxy;
import cameraimpl.ImageReaderProxy;
import java.util.concurrent.Executor;

public final class ReaderWrapper implements ImageReaderProxy {
  private final ImageReaderProxy reader;

  public ReaderWrapper(ImageReaderProxy reader) {
    this.reader = reader;
  }

  @Override
  public Surface getSurface() {
    return reader.getSurface();
  }

  @Override
  public void setOnImageAvailableListener(Dispatcher listener, Executor executor) {
    reader.setOnImageAvailableListener(listener, executor);
  }

  @Override
  public ImageProxy acquireLatestImage() {
    // Returns the inner image unwrapped; CameraX's wrapper tracks each image it hands out.
    return reader.acquireLatestImage();
  }

  @Override
  public void close() {
    reader.close();
  }
}
