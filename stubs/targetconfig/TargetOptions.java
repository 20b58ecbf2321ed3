/* Stand-in for CameraX's target config option ids (library insides). */
package targetconfig;

public final class TargetOptions {
  public static final String TARGET_CLASS = "camerax.core.target.class";
  public static final String TARGET_NAME = "camerax.core.target.name";

  private TargetOptions() {}
}
