/* Stand-in for the media player's crypto info (library insides): the framework crypto info it fills. */
package crypto;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
  public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
