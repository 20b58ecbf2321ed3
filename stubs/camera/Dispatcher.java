/* Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (AAR, not usable). */
package camera;

import cameraimpl.ImageReaderProxy;

public interface Dispatcher {
  void onImageAvailable(ImageReaderProxy reader);
}
