/* Stand-in for CameraX's internal camera (AAR, not usable). */
package cameraimpl;

public interface CameraInternal {}
