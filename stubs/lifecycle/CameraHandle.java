/* Stand-in for CameraX's Camera (AAR, not usable): a bound camera and its control. */
package lifecycle;

import camera.Control;

public interface CameraHandle {
  Control getControl();
}
