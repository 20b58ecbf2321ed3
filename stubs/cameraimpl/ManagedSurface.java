/* Stand-in for CameraX's deferrable surface (AAR, not usable). */
package cameraimpl;

public class ManagedSurface {}
