/* Stand-in for CameraX's metadata image reader (AAR, not usable): wraps a platform ImageReader. */
package cameracore;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import camera.Dispatcher;
import camera.ImageProxy;
import cameraimpl.CaptureCallback;
import cameraimpl.ImageReaderProxy;
import java.util.concurrent.Executor;

public final class MetadataReader implements ImageReaderProxy {
  /**
   * Does nothing here, whereas CameraX's metadata reader uses its capture callback to record
   * capture results and pair them with images.
   */
  public final CaptureCallback captureCallback = new CaptureCallback() {};
  private final ImageReader reader;

  public MetadataReader(int width, int height, int format, int maxImages) {
    reader = ImageReader.newInstance(width, height, format, maxImages);
  }

  @Override
  public Surface getSurface() {
    return reader.getSurface();
  }

  @Override
  public void setOnImageAvailableListener(Dispatcher listener, Executor executor) {
    reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(this)), new Handler(Looper.getMainLooper()));
  }

  @Override
  public ImageProxy acquireLatestImage() {
    Image image = reader.acquireLatestImage();
    if (image == null) {
      return null;
    }
    return ImageProxy.of(image);
  }

  @Override
  public void close() {
    reader.close();
  }
}
