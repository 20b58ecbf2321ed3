/* Stand-in for CameraX's ImageCaptureException (AAR, not usable): a message, an error code and a cause. */
package imaging;

public final class CaptureException extends Exception {
  public final int code;

  public CaptureException(String message, int code, Throwable cause) {
    super(message, cause);
    this.code = code;
  }
}
