/* Stand-in for a transport library's scheduler: backends by name and a guard running critical work. */
package scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");

    public final Map<String, Object> backendRegistry = new HashMap<>();
    public final Guard guard = new Guard();

    /** Runs critical sections one at a time. */
    public static class Guard {
        public synchronized void runCritical(Runnable section) {
            section.run();
        }
    }
}
