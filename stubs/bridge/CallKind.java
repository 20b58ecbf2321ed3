/* Stand-in for a plugin-binding call check: the callback it reports to. */
package bridge;

public final class CallKind {
  public final Object callback;

  public CallKind(Object callback) {
    this.callback = callback;
  }
}
