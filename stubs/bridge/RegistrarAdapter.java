/* Stand-in for a plugin registrar's message adapter: the plugin it is bound to. */
package bridge;

public final class RegistrarAdapter implements platform.MessageAdapter {
  public final Object plugin;

  public RegistrarAdapter(Object plugin) {
    this.plugin = plugin;
  }
}
