/* Stand-in for a CameraX surface listener (library insides). */
package video;

public class SurfaceListener {
}
