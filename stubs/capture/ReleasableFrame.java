/* Stand-in for the camera library's releasable frame (library internals). */
package capture;

public class ReleasableFrame {
  public boolean released;

  public void release() {
    released = true;
  }
}
