/* Stand-in for AndroidX Security's EncryptedSharedPreferences (AAR, not usable): SharedPreferences kept encrypted. */
package encryptedprefs;

import android.content.SharedPreferences;

public interface EncryptedPreferences extends SharedPreferences {}
