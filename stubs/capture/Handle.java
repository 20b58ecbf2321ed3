/* Stand-in for the camera library's held resource (library internals). */
package capture;

public class Handle {
  public boolean released;

  public void release() {
    released = true;
  }
}
