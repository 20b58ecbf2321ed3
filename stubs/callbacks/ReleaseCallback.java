/* Stand-in for a plugin-binding release callback: the messenger it answers through and its kind. */
package callbacks;

public final class ReleaseCallback {
  public final Object messenger;
  public final int kind;

  public ReleaseCallback(Object messenger, int kind) {
    this.messenger = messenger;
    this.kind = kind;
  }
}
