/* Stand-in for the Flutter engine's method codec: the call, success and error envelopes over a message codec. */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class StandardMethodCodec {
  private final MessageCodec<Object> messages;

  StandardMethodCodec(MessageCodec<Object> messages) {
    this.messages = messages;
  }

  public ByteBuffer encodeCall(String method, Object arguments) {
    return messages.encodeMessage(Arrays.asList(method, arguments));
  }

  /** The call's [method, arguments], or an answer's envelope. */
  public List<?> decodeCall(ByteBuffer call) {
    return (List<?>) messages.decodeMessage(call);
  }

  public ByteBuffer encodeSuccess(Object result) {
    return messages.encodeMessage(Arrays.asList(0, result));
  }

  public ByteBuffer encodeError(String code, String message, Object details) {
    return messages.encodeMessage(Arrays.asList(1, code, message, details));
  }
}
