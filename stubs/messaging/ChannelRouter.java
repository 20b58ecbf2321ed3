/*
 * Stand-in for the Flutter engine's basic message channel (the engine is not served by any
 * registry): messages on one named channel, decoded and encoded with the channel's codec, each
 * answered through a reply.
 */
package messaging;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class ChannelRouter {
  private final BinaryMessenger messenger;
  private final String name;
  private final MessageCodec<Object> codec;

  public ChannelRouter(BinaryMessenger messenger, String name, MessageCodec<Object> codec, Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  /** Sets the handler of incoming messages; null removes it. */
  public void setMessageHandler(MessageHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null
        : (message, reply) -> handler.onMessage(codec.decodeMessage(message),
            answer -> reply.reply(codec.encodeMessage(answer))));
  }

  public interface MessageHandler {
    void onMessage(Object message, Reply reply);
  }

  public interface Reply {
    void reply(Object answer);
  }
}
