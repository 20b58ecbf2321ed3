/*
 * Stand-in for the Flutter engine's basic message channel (the engine is not served by any
 * registry): messages on one named channel, decoded and encoded with the channel's codec, each
 * answered through a reply.
 */
package messaging;

import tc.f_2;
import tc.n_2;

public final class ChannelRouter {
  private final f_2 messenger;
  private final String name;
  private final n_2<Object> codec;

  public ChannelRouter(f_2 messenger, String name, n_2<Object> codec, Object taskQueue) {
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
