/*
 * Stand-in for the Flutter engine's method channel as the cold-call code names it: setHandler
 * serves calls from Dart, call sends one to Dart with the standard codec.
 */
package channel;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

public final class PlatformChannel {
  private static final StandardMessageCodec CODEC = new StandardMessageCodec();
  private final BinaryMessenger messenger;
  private final String name;
  private final MethodChannel channel;

  public PlatformChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
    this.channel = new MethodChannel(messenger, name);
  }

  public void setHandler(MethodChannel.MethodCallHandler handler) {
    channel.setMethodCallHandler(handler);
  }

  /** Sends [method, arguments]; the reply [0, result] or [1, code, message, details] answers result. */
  public void call(String method, Object arguments, MethodChannel.Result result) {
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
