/*
 * Stand-in for the Flutter engine's method channel: a call arrives as the encoded list
 * [method, arguments] and is answered with [0, result], [1, code, message, details] or an empty
 * reply for a method that isn't implemented (see t_2, which hands handlers the app's SafeResult).
 */
package tc;

import java.util.Arrays;
import java.util.List;

public final class r_2 {
  static final w_2 CODEC = new w_2();
  private final f_2 messenger;
  private final String name;
  public final s_2 codec;

  public r_2(f_2 messenger, String name) {
    this(messenger, name, CODEC);
  }

  /** A channel whose calls and replies are written with the given codec. */
  public r_2(f_2 messenger, String name, n_2<Object> codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = new s_2(codec);
  }

  /** Sets the handler of incoming calls; null removes it. */
  public void b(p_2 handler) {
    messenger.setMessageHandler(name, handler == null ? null : new t_2(this, handler));
  }

  /**
   * Calls the method on the Dart side; its answer ([0, result], [1, code, message, details] or an
   * empty reply) goes to the callback, which may be null.
   */
  public void a(String method, Object arguments, q_2 callback) {
    messenger.send(name, codec.encodeCall(method, arguments), callback == null ? null : reply -> {
      if (reply == null) {
        callback.notImplemented();
        return;
      }
      List<?> answer = codec.decodeCall(reply);
      if (((Number) answer.get(0)).intValue() == 0) callback.success(answer.get(1));
      else callback.error((String) answer.get(1), (String) answer.get(2), answer.get(3));
    });
  }

  static q_2 envelope(f_2.BinaryReply reply) {
    return new q_2() {
      @Override
      public void success(Object result) {
        reply.reply(CODEC.encodeMessage(Arrays.asList(0, result)));
      }

      @Override
      public void error(String code, String message, Object details) {
        reply.reply(CODEC.encodeMessage(Arrays.asList(1, code, message, details)));
      }

      @Override
      public void notImplemented() {
        reply.reply(null);
      }
    };
  }
}
