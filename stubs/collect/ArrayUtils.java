/* Stand-in for a library immutable map factory: size key-value pairs laid out in one array. */
package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ArrayUtils {
    private ArrayUtils() {}

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> buildMap(int size, Object[] keysAndValues, Object builder) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            map.put((K) keysAndValues[2 * i], (V) keysAndValues[2 * i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
