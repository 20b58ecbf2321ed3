/* Stand-in for a library's background job (library internals). */
package work;

public class Job {
  public boolean started;

  public void start() {
    started = true;
  }
}
