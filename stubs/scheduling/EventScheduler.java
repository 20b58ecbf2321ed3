/* Stand-in for the event transport's scheduler (not served): holds its parts. */
package scheduling;

import common.ValueCallback;
import java.util.concurrent.Executor;
import java.util.logging.Logger;
import storage.EventStorage;
import transport.BackendLookup;

/**
 * Only holds its parts here, while the library's DefaultScheduler also schedules events on its
 * executor.
 */
public final class EventScheduler {
  public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");

  public final Executor executor;
  public final BackendLookup backendRegistry;
  public final ValueCallback workScheduler;
  public final EventStorage eventStore;
  public final EventStorage guard;

  public EventScheduler(Executor executor, BackendLookup backendRegistry, ValueCallback workScheduler, EventStorage eventStore, EventStorage guard) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.workScheduler = workScheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }
}
