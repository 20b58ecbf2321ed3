/* Stand-in for a plugin's pending channel reply (library internals). */
package channel;

public final class PendingReply {
  public final tc.q_2 result;

  public PendingReply(tc.q_2 result) {
    this.result = result;
  }
}
