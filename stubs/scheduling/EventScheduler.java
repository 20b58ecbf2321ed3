/* Stand-in for the event transport's scheduler (not served): holds its parts. */
package scheduling;

import common.ValueCallback;
import java.util.concurrent.Executor;
import storage.EventStorage;
import transport.BackendLookup;

public final class EventScheduler {
  public final Executor executor;
  public final BackendLookup backends;
  public final ValueCallback workScheduler;
  public final EventStorage eventStore;
  public final EventStorage guard;

  public EventScheduler(Executor executor, BackendLookup backends, ValueCallback workScheduler, EventStorage eventStore, EventStorage guard) {
    this.executor = executor;
    this.backends = backends;
    this.workScheduler = workScheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }
}
