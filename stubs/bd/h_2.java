/* Stand-in for the billing plugin's pigeon reply (obfuscated): passes the reply to the callback. */
package bd;

import io.flutter.plugin.common.BasicMessageChannel;

public final class h_2 implements BasicMessageChannel.Reply {
  private final b1_2 callback;
  private final String channelName;
  private final int kind;

  public h_2(b1_2 callback, String channelName, int kind) {
    this.callback = callback;
    this.channelName = channelName;
    this.kind = kind;
  }

  @Override
  public void reply(Object reply) {
    callback.invoke(reply);
  }
}
