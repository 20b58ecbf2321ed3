/*
 * Looks up an x9.j_2 entry by name in the shared ga.o_2.b registry and returns it wrapped in an
 * x9.c_2.
 */
package app.pigeon;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableParametersRegistry;

import java.security.GeneralSecurityException;

public abstract class KeysetRegistryLookup {

    /** Wraps the entry registered under the given name; fails if no such name is registered. */
    public static KeyTemplate lookup(String keysetName)
            throws GeneralSecurityException {
        Parameters entry;
        MutableParametersRegistry registry = MutableParametersRegistry.globalInstance();
        // Holding the registry's lock makes the containsKey check and the get one step for any
        // code that also synchronizes on it.
        synchronized (registry) {
            if (!registry.getNames().contains(keysetName)) {
                throw new GeneralSecurityException("Name " + keysetName + " does not exist");
            }
            entry = registry.get(keysetName);
        }

        return KeyTemplate.createFrom(entry);
    }
}
