/* Stand-in for CameraX's pending snapshot request (library insides). */
package effects;

public class PendingCapture {
}
