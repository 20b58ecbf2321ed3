/* Stand-in for CameraX's use case config built from options (library insides). */
package session;

import cameraconfig.ImmutableOptions;

public final class Session {
  public final ImmutableOptions config;

  public Session(ImmutableOptions config) {
    this.config = config;
  }
}
