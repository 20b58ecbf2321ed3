/*
 * Stand-in for the Flutter engine's event channel: the Dart side's "listen" and "cancel" method
 * calls start and stop the stream handler, and events flow back through the sink of the listen.
 */
package tc;

import java.util.List;

public final class j_2 {
  private final f_2 messenger;
  private final String name;

  public j_2(f_2 messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  /** Sets the stream handler; null removes it. */
  public void a(i_2 handler) {
    messenger.setMessageHandler(name, handler == null ? null : new f_2.BinaryMessageHandler() {
      h_2 sink;

      @Override
      public void onMessage(java.nio.ByteBuffer message, f_2.BinaryReply reply) {
        List<?> call = (List<?>) r_2.CODEC.decodeMessage(message);
        q_2 result = r_2.envelope(reply);
        if ("listen".equals(call.get(0))) {
          if (sink != null) sink.ended = true;
          sink = new h_2(messenger, name);
          handler.onListen(call.get(1), sink);
          result.success(null);
        } else if ("cancel".equals(call.get(0)) && sink != null) {
          sink.ended = true;
          sink = null;
          handler.onCancel(call.get(1));
          result.success(null);
        } else {
          result.error("error", "No active stream to cancel", null);
        }
      }
    });
  }
}
