/* Stand-in for the media library's video size (library internals): width and height. */
package media;

public final class CameraFrame {
  public final int width;
  public final int height;

  public CameraFrame(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
