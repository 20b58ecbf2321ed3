/* Stand-in for the secure storage plugin's cipher factory (Flutter plugin, not served). */
package securestorage;

import android.content.Context;
import javax.crypto.Cipher;

public interface CipherFactory {
  StorageCipher createCipher(Context context, Cipher cipher) throws Exception;
}
