/* Stand-in for CameraX's safe-close image reader holder (AAR, not usable). */
package cameracore;

import cameraimpl.ImageReaderProxy;

public final class SafeReader {
  public final ImageReaderProxy reader;

  public SafeReader(ImageReaderProxy reader) {
    this.reader = reader;
  }

  public void close() {
    reader.close();
  }
}
