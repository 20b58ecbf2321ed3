/* Stand-in for the Flutter engine's basic message channel (obfuscated): m sends and hears the reply. */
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

  public interface Reply {
    void reply(Object reply);
  }
}
