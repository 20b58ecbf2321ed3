/*
 * Stand-in for the Flutter engine's event sink of one listen: each event goes to the Dart side
 * as [0, event] or [1, code, message, details]; after the end of the stream or a cancel it is
 * quiet.
 */
package tc;

import java.util.Arrays;

public final class h_2 implements g {
  private final f_2 messenger;
  private final String name;
  volatile boolean ended;

  h_2(f_2 messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  @Override
  public void success(Object event) {
    if (!ended) messenger.send(name, r_2.CODEC.encodeMessage(Arrays.asList(0, event)), null);
  }

  @Override
  public void error(String code, String message, Object details) {
    if (!ended) messenger.send(name, r_2.CODEC.encodeMessage(Arrays.asList(1, code, message, details)), null);
  }

  @Override
  public void endOfStream() {
    if (!ended) messenger.send(name, null, null);
    ended = true;
  }
}
