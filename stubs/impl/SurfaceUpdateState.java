/* Stand-in for a CameraX surface update in progress (library insides). */
package impl;

public class SurfaceUpdateState extends SurfaceUpdateBase {
}
