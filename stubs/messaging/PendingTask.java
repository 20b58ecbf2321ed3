/* Stand-in for a library task run when a future succeeds (library insides). */
package messaging;

public interface PendingTask {
  void run();
}
