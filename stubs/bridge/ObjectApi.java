/* Stand-in for a plugin-binding API wrapper: the plugin it is bound to. */
package bridge;

public final class ObjectApi {
  public final Object plugin;

  public ObjectApi(Object plugin) {
    this.plugin = plugin;
  }
}
