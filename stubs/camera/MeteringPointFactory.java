/* Stand-in for CameraX's MeteringPointFactory: makes a metering point at x, y of the given size. */
package camera;

public interface MeteringPointFactory {
  Object createPoint(float x, float y, float size);
}
