/* Stand-in for the event transport's event store and its synchronization guard (not served). */
package storage;

public interface EventStorage {
  /** Runs the section while no other critical section runs. */
  void runCritical(Runnable section);
}
