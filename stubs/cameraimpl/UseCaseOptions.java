/* Stand-in for CameraX's use-case config option ids (AAR, not usable). */
package cameraimpl;

public final class UseCaseOptions {
  public static final String OPTION_CAPTURE_UNPACKER = "camerax.core.useCase.captureConfigUnpacker";
}
