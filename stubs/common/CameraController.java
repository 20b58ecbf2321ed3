/* Stand-in for the camera library's camera controller (library internals). */
package common;

public class CameraController {
  public boolean closed;

  public void close() {
    closed = true;
  }
}
