/* Stand-in for the camera library's CaptureRequest2 (library internals), handed to a dispatcher. */
package capture;

public final class CaptureRequest2 {
  public final Object value;

  public CaptureRequest2(Object value) {
    this.value = value;
  }
}
