/* Stand-in for CameraX's image reader interface (AAR, not usable). */
package cameraimpl;

import android.view.Surface;
import java.util.concurrent.Executor;
import listeners.ImageListener;

public interface ImageReaderProxy {
  Surface getSurface();

  void setOnImageAvailableListener(ImageListener listener, Executor executor);

  void close();
}
