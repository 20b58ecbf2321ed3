/*
 * Stand-in for the Flutter engine's method channel as the cold-call code names it: setHandler
 * serves calls from Dart, call sends one to Dart with the standard codec.
 */
package channel;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import tc.f_2;
import tc.p_2;
import tc.q_2;
import tc.r_2;
import tc.w_2;

public final class PlatformChannel {
  private static final w_2 CODEC = new w_2();
  private final f_2 messenger;
  private final String name;
  private final r_2 channel;

  public PlatformChannel(f_2 messenger, String name) {
    this.messenger = messenger;
    this.name = name;
    this.channel = new r_2(messenger, name);
  }

  public void setHandler(p_2 handler) {
    channel.b(handler);
  }

  /** Sends [method, arguments]; the reply [0, result] or [1, code, message, details] answers result. */
  public void call(String method, Object arguments, q_2 result) {
    ByteBuffer message = CODEC.encodeMessage(Arrays.asList(method, arguments));
    messenger.send(name, message, result == null ? null : reply -> {
      if (reply == null) {
        result.notImplemented();
        return;
      }
      List<?> envelope = (List<?>) CODEC.decodeMessage(reply);
      if (((Number) envelope.get(0)).intValue() == 0) result.success(envelope.get(1));
      else result.error((String) envelope.get(1), (String) envelope.get(2), envelope.get(3));
    });
  }
}
