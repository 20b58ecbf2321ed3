/* Stand-in for a plugin-binding API wrapper: the plugin it is bound to. */
package bridge;

public final class InfoApi {
  public final Object plugin;

  public InfoApi(Object plugin) {
    this.plugin = plugin;
  }
}
