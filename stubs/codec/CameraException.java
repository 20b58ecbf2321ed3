/* Stand-in for the camera library's camera failure (library internals). */
package codec;

public class CameraException extends Exception {
  public CameraException(String message, Throwable cause) {
    super(message, cause);
  }
}
