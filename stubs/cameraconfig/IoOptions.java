/* Stand-in for CameraX's IO config option ids (AAR, not usable). */
package cameraconfig;

public final class IoOptions {
  public static final String OPTION_IO_EXECUTOR = "camerax.core.io.ioExecutor";
}
