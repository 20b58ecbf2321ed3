/* Stand-in for CameraX's observable value helper (library insides): the source's current value. */
package video;

import java.util.concurrent.atomic.AtomicReference;

public final class RecorderConfig {
    private RecorderConfig() {}

    public static Object currentValue(AtomicReference<?> source) {
        return source.get();
    }
}
