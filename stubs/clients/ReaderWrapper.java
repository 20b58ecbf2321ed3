/* Stand-in for CameraX's safe-close image reader wrapper (AAR, not usable). */
package clients;

import android.view.Surface;
import cameraimpl.ImageReaderProxy;
import java.util.concurrent.Executor;
import listeners.ImageListener;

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
  public void setOnImageAvailableListener(ImageListener listener, Executor executor) {
    reader.setOnImageAvailableListener(listener, executor);
  }

  @Override
  public void close() {
    reader.close();
  }
}
