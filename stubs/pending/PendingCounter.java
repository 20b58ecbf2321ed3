/* Stand-in for a library's count of pending work (library internals). */
package pending;

public class PendingCounter {
  public final Object lock = new Object();
  public boolean released;
  public int pendingCount;
  public Throwable error;
  public boolean completed;

  public void complete() {
    completed = true;
  }
}
