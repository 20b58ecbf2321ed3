/* Stand-in for CameraX's Camera2 interop helper that turns a capture request key into a config option. */
package bridge;

import android.hardware.camera2.CaptureRequest;

import options.ConfigOption;

public final class CaptureKeys {
  private CaptureKeys() {}

  /** The option under which the key's value is kept, named after the key. */
  public static ConfigOption toOption(CaptureRequest.Key<?> key) {
    return new ConfigOption("camera2.captureRequest.option." + key.getName());
  }
}
