/* Stand-in for the camera library's preview surface sink (library internals). */
package support;

import media.CameraFrame;

public final class FrameSink {
  public interface SizeListener {
    void onSizeChanged(CameraFrame size);
  }

  public final SizeListener sizeListener;

  public FrameSink(SizeListener sizeListener) {
    this.sizeListener = sizeListener;
  }
}
