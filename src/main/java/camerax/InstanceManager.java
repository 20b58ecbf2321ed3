/*
 * The camera objects the Dart side refers to by identifier. The Dart side picks the identifiers of
 * the objects it asks for; objects made here take identifiers from 65536 up, so the two ranges
 * never meet.
 */
package camerax;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
    // Identifiers below this one belong to the Dart side.
    private static final long MIN_HOST_CREATED_IDENTIFIER = 65536;

    private final Map<Long, Object> instances = new HashMap<>();
    private long nextIdentifier = MIN_HOST_CREATED_IDENTIFIER;

    /** Keeps an object the Dart side made under the identifier it chose. */
    public synchronized void addDartCreatedInstance(Object instance, long identifier) {
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        instances.put(identifier, instance);
    }

    /** Keeps an object made here and returns its new identifier. */
    public synchronized long addHostCreatedInstance(Object instance) {
        long identifier = nextIdentifier++;
        instances.put(identifier, instance);
        return identifier;
    }

    /** The object under the identifier; throws when there is none. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getInstance(long identifier) {
        Object instance = instances.get(identifier);
        if (instance == null) {
            throw new IllegalStateException("No instance with identifier " + identifier);
        }
        return (T) instance;
    }

}
