/* Stand-in for CameraX's camera control that zooms (AAR, not usable). */
package camera;

public interface ZoomControl extends Control {
  void setZoomRatio(float ratio);
}
