/* Stand-in for a library dependency-graph factory holding two dependencies. */
package requests;

public final class PendingRequest {
  public final Object first;
  public final Object second;
  public final int kind;

  public PendingRequest(Object first, Object second, int kind, boolean flag) {
    this.first = first;
    this.second = second;
    this.kind = kind;
  }
}
