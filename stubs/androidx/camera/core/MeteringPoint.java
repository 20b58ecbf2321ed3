/*
 * Stand-in for CameraX's metering point (CameraX is not served by any registry): a normalized
 * position on the preview and the size of the area around it.
 */
package androidx.camera.core;

public class MeteringPoint {
  private final float x;
  private final float y;
  private final float size;

  public MeteringPoint(float x, float y, float size) {
    this.x = x;
    this.y = y;
    this.size = size;
  }
}
