/* Stand-in for the Flutter engine's message codec interface. */
package tc;

import java.nio.ByteBuffer;

public interface n_2<T> {
  ByteBuffer encodeMessage(T message);

  T decodeMessage(ByteBuffer message);
}
