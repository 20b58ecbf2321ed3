/* Stand-in for CameraX's Config.Option: an option named by its id. */
package options;

public final class ConfigOption {
  public final String id;

  public ConfigOption(String id) {
    this.id = id;
  }
}
