/* Stand-in for the camera library's capture session (library internals). */
package capture;

public class Session {
  public boolean closed;

  public void close() {
    closed = true;
  }
}
