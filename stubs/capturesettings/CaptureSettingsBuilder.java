/* Stand-in for CameraX's capture config builder (AAR, not usable): collects options, builds a fixed copy. */
package capturesettings;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CaptureSettingsBuilder {
  public final Map<String, Object> options = new LinkedHashMap<>();

  public Map<String, Object> build() {
    return Collections.unmodifiableMap(new LinkedHashMap<>(options));
  }
}
