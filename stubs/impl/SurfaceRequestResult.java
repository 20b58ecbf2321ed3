/* Stand-in for CameraX's input timebase (library insides). */
package impl;

public class SurfaceRequestResult {
}
