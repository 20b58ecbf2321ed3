/*
 * Stand-in for the secure storage plugin's storage (Flutter plugin, not served): values are stored
 * in preferences as Base64 of the storage cipher's output.
 */
package securestorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import encryptedprefs.EncryptedPreferences;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class SecureStorage {
  public final Context context;
  public final CipherFactory cipherFactory;
  public SharedPreferences preferences;
  public StorageCipher storageCipher;

  public SecureStorage(Context context, CipherFactory cipherFactory) {
    this.context = context;
    this.cipherFactory = cipherFactory;
  }

  /** Re-encrypts every string of the encrypted preferences into preferences, then clears the source. */
  public void migrateData(EncryptedPreferences source, SharedPreferences target, StorageCipher cipher) throws Exception {
    encryptAll(source.getAll(), target, cipher);
    source.edit().clear().commit();
  }

  public static void encryptAll(Map<?, ?> values, SharedPreferences target, StorageCipher cipher) throws Exception {
    SharedPreferences.Editor editor = target.edit();
    for (Map.Entry<?, ?> entry : values.entrySet()) {
      if (!(entry.getValue() instanceof String)) continue;
      byte[] encrypted = cipher.encrypt(((String) entry.getValue()).getBytes(StandardCharsets.UTF_8));
      editor.putString(String.valueOf(entry.getKey()), Base64.encodeToString(encrypted, Base64.DEFAULT));
    }
    editor.commit();
  }

  /** Runs the completion when it is runnable. */
  public static void runCompletion(Object completion) {
    if (completion instanceof Runnable) ((Runnable) completion).run();
  }
}
