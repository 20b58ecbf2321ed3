/* Stand-in for a CameraX camera-plugin object that the plugin's message handlers query for one value. */
package camera;

public interface CameraQuery {
  Object result();
}
