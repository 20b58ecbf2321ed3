/* Stand-in for the Flutter engine's standard method codec, shared by most system channels. */
package channels;

import tc.n_2;
import tc.w_2;

public final class MessageCodecs {
  public static final n_2<Object> codec = new w_2();

  private MessageCodecs() {}
}
