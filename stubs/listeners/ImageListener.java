/* Stand-in for CameraX's capture node image listener (AAR, not usable): counts the images it is told of. */
package listeners;

import cameraimpl.ImageReaderProxy;

public final class ImageListener {
  public final Object node;
  public final int kind;
  public int received;

  public ImageListener(Object node, int kind) {
    this.node = node;
    this.kind = kind;
  }

  public void onImageAvailable(ImageReaderProxy reader) {
    received++;
  }
}
