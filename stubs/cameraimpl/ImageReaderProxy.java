/* Stand-in for CameraX's image reader interface (AAR, not usable). */
package cameraimpl;

import android.view.Surface;
import camera.Dispatcher;
import camera.ImageProxy;
import java.util.concurrent.Executor;

public interface ImageReaderProxy {
  Surface getSurface();

  void setOnImageAvailableListener(Dispatcher listener, Executor executor);

  /** The newest image, dropping older ones, or null when none is ready. */
  ImageProxy acquireLatestImage();

  void close();
}
