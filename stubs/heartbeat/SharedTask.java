/* Stand-in for a library's shared operation object selected by kind (not served). */
package heartbeat;

public final class SharedTask {
  public final int kind;

  public SharedTask(int kind) {
    this.kind = kind;
  }
}
