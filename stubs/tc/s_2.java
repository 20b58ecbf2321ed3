/* Stand-in for the Flutter engine's standard method codec: the success and error envelopes. */
package tc;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class s_2 {
  public ByteBuffer encodeSuccess(Object result) {
    return r_2.CODEC.encodeMessage(Arrays.asList(0, result));
  }

  public ByteBuffer encodeError(String code, String message, Object details) {
    return r_2.CODEC.encodeMessage(Arrays.asList(1, code, message, details));
  }
}
