/* Stand-in for the Flutter engine's key event channel codec: JSON, like the scribe channel's. */
package channels;

import io.flutter.plugin.common.MessageCodec;

public final class KeyEventCodecs {
  public static final MessageCodec<Object> codec = ScribeCodecs.codec;

  private KeyEventCodecs() {}
}
