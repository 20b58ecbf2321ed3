/* Stand-in for CameraX's ImageProxy: a camera frame with its planes, closed when done. */
package camera;

public interface ImageProxy extends AutoCloseable {
  Object[] getPlanes();

  android.media.Image getImage();

  @Override
  void close();

  /** A frame over the image, whose close closes the image. */
  static ImageProxy of(android.media.Image image) {
    return new ImageProxy() {
      @Override
      public Object[] getPlanes() {
        return image.getPlanes();
      }

      @Override
      public android.media.Image getImage() {
        return image;
      }

      @Override
      public void close() {
        image.close();
      }
    };
  }
}
