/* Stand-in for CameraX's image capture use-case config (AAR, not usable): options looked up by id. */
package cameraimpl;

import java.util.HashMap;
import java.util.Map;

public final class CaptureUseCaseConfig {
  public static final String OPTION_BUFFER_FORMAT = "camerax.core.imageCapture.bufferFormat";
  public static final String OPTION_READER_PROVIDER = "camerax.core.imageCapture.imageReaderProxyProvider";
  public static final String OPTION_INPUT_FORMAT = "camerax.core.imageInput.inputFormat";

  private final Map<String, Object> options;

  public CaptureUseCaseConfig(Map<String, Object> options) {
    this.options = new HashMap<>(options);
  }

  /** The option's value, or valueIfMissing when the option is not set. */
  public Object retrieve(String option, Object valueIfMissing) {
    return options.containsKey(option) ? options.get(option) : valueIfMissing;
  }

  public int getInputFormat() {
    return (Integer) retrieve(OPTION_INPUT_FORMAT, 256);
  }
}
