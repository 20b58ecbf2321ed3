/* Stand-in for the Flutter engine's key event channel codec: JSON, like the scribe channel's. */
package channels;

import tc.n_2;

public final class KeyEventCodecs {
  public static final n_2<Object> codec = ScribeCodecs.codec;

  private KeyEventCodecs() {}
}
