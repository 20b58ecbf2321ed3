/* Stand-in for a plugin-binding API wrapper: the plugin it is bound to. */
package bridge;

public final class ControlApi {
  public final Object plugin;

  public ControlApi(Object plugin) {
    this.plugin = plugin;
  }
}
