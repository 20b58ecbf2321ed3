/*
 * Stand-in for the Flutter engine's basic message channel (obfuscated): m sends and hears the
 * reply; q sets the handler of the messages the Dart side sends, decoded and answered with the
 * channel's codec.
 */
package s0;

public final class n_2 {
  private final tc.f_2 messenger;
  private final String name;
  private final tc.n_2<Object> codec;

  @SuppressWarnings("unchecked")
  public n_2(tc.f_2 messenger, String name, tc.n_2<?> codec, Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = (tc.n_2<Object>) codec;
  }

  public void m(Object message, Reply reply) {
    messenger.send(name, codec.encodeMessage(message),
        reply == null ? null : bytes -> reply.reply(codec.decodeMessage(bytes)));
  }

  /** Sets the handler of incoming messages; null removes it. */
  public void q(MessageHandler handler) {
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
