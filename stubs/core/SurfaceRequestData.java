/* Stand-in for CameraX's surface request data (library insides). */
package core;

public class SurfaceRequestData {
}
