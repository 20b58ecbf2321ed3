/* Stand-in for CameraX's CameraControl (AAR, not usable): the control a bound camera hands out. */
package camera;

public interface Control {}
