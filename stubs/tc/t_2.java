/*
 * Stand-in for the Flutter engine's incoming-call handler of a method channel: it decodes the
 * call [method, arguments] and hands the handler the app's SafeResult over a ResultCallback that
 * answers through the channel's codec; a RuntimeException the handler throws becomes an error.
 */
package tc;

import java.nio.ByteBuffer;
import java.util.List;

public final class t_2 implements f_2.BinaryMessageHandler {
  public final r_2 channel;
  private final p_2 handler;

  t_2(r_2 channel, p_2 handler) {
    this.channel = channel;
    this.handler = handler;
  }

  @Override
  public void onMessage(ByteBuffer message, f_2.BinaryReply reply) {
    List<?> call = channel.codec.decodeCall(message);
    try {
      handler.onMethodCall(new o_2((String) call.get(0), call.get(1)),
          new app.notice.SafeResult(new app.notice.ResultCallback(2, this, reply)));
    } catch (RuntimeException e) {
      reply.reply(channel.codec.encodeError("error", e.getMessage(), null));
    }
  }
}
