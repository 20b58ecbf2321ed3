/* Stand-in for CameraX's ImageProxy: a camera frame with its planes, closed when done. */
package camera;

public interface ImageProxy extends AutoCloseable {
  Object[] getPlanes();

  android.media.Image getImage();

  @Override
  void close();
}
