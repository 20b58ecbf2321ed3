/*
 * Looks up an x9.j_2 entry by name in the shared ga.o_2.b registry and returns it wrapped in an
 * x9.c_2.
 */
package app.pigeon;

import java.security.GeneralSecurityException;

public abstract class KeysetRegistryLookup {

    /** Wraps the entry registered under the given name; fails if no such name is registered. */
    public static x9.c_2 lookup(String keysetName)
            throws GeneralSecurityException {
        x9.j_2 entry;
        ga.o_2 registry = ga.o_2.b;
        // Holding the registry's lock makes the containsKey check and the get one step for any
        // code that also synchronizes on it.
        synchronized (registry) {
            if (!registry.a.containsKey(keysetName)) {
                throw new GeneralSecurityException("Name " + keysetName + " does not exist");
            }
            entry = (x9.j_2) registry.a.get(keysetName);
        }

        return new x9.c_2(entry, 2);
    }
}
