/* Stand-in for CameraX's camera capture callback (AAR, not usable). */
package cameraimpl;

public abstract class CaptureCallback {}
