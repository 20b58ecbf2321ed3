/* Stand-in for CameraX's capture config unpacker (AAR, not usable). */
package cameraoptions;

import cameraimpl.CaptureUseCaseConfig;
import capturesettings.CaptureSettingsBuilder;

public interface OptionUnpacker {
  void unpack(CaptureUseCaseConfig config, CaptureSettingsBuilder builder);
}
