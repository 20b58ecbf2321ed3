/*
 * Stand-in for the Flutter engine's basic message channel: send sends and hears the reply;
 * setMessageHandler sets the handler of the messages the Dart side sends, decoded and answered
 * with the channel's codec.
 */
package io.flutter.plugin.common;

public final class BasicMessageChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private final MessageCodec<Object> codec;

  @SuppressWarnings("unchecked")
  public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<?> codec, Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = (MessageCodec<Object>) codec;
  }

  public void send(Object message, Reply reply) {
    messenger.send(name, codec.encodeMessage(message),
        reply == null ? null : bytes -> reply.reply(codec.decodeMessage(bytes)));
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
    void reply(Object reply);
  }
}
