/* Stand-in for a library dependency-graph module built on the application context. */
package platformviews;

public final class ReleaseCallback {
  public final Object context;
  public final int kind;

  public ReleaseCallback(Object context, int kind) {
    this.context = context;
    this.kind = kind;
  }
}
