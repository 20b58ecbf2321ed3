/* Stand-in for CameraX's Camera2 camera control, whose capture request options are read by option. */
package camerastate;

import options.ConfigOption;

public final class CameraControl {
  public final Config config;

  public CameraControl(Config config) {
    this.config = config;
  }

  /** The capture request options: the value set for an option, or the given default. */
  public interface Config {
    Object retrieveOption(ConfigOption option, Object valueIfMissing);
  }
}
