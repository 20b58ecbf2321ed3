/* Stand-in for CameraX's image capture format option ids (AAR, not usable). */
package cameraimpl;

public final class FormatOptions {
  public static final String OPTION_OUTPUT_FORMAT = "camerax.core.imageCapture.outputFormat";
  public static final String OPTION_INPUT_FORMAT = "camerax.core.imageCapture.inputFormat";
}
