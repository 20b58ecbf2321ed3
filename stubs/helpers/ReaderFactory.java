/* Stand-in for CameraX's image reader factory (AAR, not usable). */
package helpers;

import cameracore.MetadataReader;
import cameraimpl.ImageReaderProxy;

public final class ReaderFactory {
  public static ImageReaderProxy create(int width, int height, int format, int maxImages) {
    return new MetadataReader(width, height, format, maxImages);
  }
}
