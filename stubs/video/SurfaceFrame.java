/* Stand-in for a library video frame. */
package video;

public class SurfaceFrame {
}
