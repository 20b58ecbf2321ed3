/* Stand-in for a library's cancellable task (library internals). */
package jobs;

public class Task {
  public boolean cancelled;
  public boolean finished;

  public void finish() {
    finished = true;
  }
}
