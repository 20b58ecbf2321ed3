/* Stand-in for the Flutter engine's platform view creation request. */
package platformviews;

import java.nio.ByteBuffer;

public final class PlatformViewRequest {
  public final int viewId;
  public final String viewType;
  public final double logicalTop;
  public final double logicalLeft;
  public final double logicalWidth;
  public final double logicalHeight;
  public final int direction;
  public final Object displayMode;
  public final ByteBuffer params;

  public PlatformViewRequest(int viewId, String viewType, double logicalTop, double logicalLeft, double logicalWidth,
      double logicalHeight, int direction, Object displayMode, ByteBuffer params) {
    this.viewId = viewId;
    this.viewType = viewType;
    this.logicalTop = logicalTop;
    this.logicalLeft = logicalLeft;
    this.logicalWidth = logicalWidth;
    this.logicalHeight = logicalHeight;
    this.direction = direction;
    this.displayMode = displayMode;
    this.params = params;
  }
}
