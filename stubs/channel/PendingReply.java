/* Stand-in for a plugin's pending channel reply (library internals). */
package channel;

import io.flutter.plugin.common.MethodChannel;

public final class PendingReply {
  public final MethodChannel.Result result;

  public PendingReply(MethodChannel.Result result) {
    this.result = result;
  }
}
