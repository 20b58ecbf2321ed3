/* Stand-in for CameraX's image-to-JPEG operation (AAR, not usable). */
package conversion;

import java.util.List;

public final class ImageConverter {
  public final List<Object> quirks;

  public ImageConverter(List<Object> quirks) {
    this.quirks = quirks;
  }
}
