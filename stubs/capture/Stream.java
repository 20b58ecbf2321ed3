/* Stand-in for the camera library's stream (library internals). */
package capture;

public class Stream {
  public boolean stopped;
  public boolean finished;

  public void finish() {
    finished = true;
  }
}
