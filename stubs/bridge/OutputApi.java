/* Stand-in for a plugin-binding API wrapper: the plugin it is bound to. */
package bridge;

public final class OutputApi {
  public final Object plugin;

  public OutputApi(Object plugin) {
    this.plugin = plugin;
  }
}
