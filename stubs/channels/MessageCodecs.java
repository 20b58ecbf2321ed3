/* Stand-in for the Flutter engine's standard method codec, shared by most system channels. */
package channels;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public final class MessageCodecs {
  public static final MessageCodec<Object> codec = new StandardMessageCodec();

  private MessageCodecs() {}
}
