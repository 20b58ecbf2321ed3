/* Stand-in for CameraX's target config option ids (AAR, not usable). */
package cameraconfig;

public final class TargetOptions {
  public static final String OPTION_TARGET_NAME = "camerax.core.target.name";
}
