/* Stand-in for the camera library's FrameHandle (library internals), handed to a dispatcher. */
package capture;

public final class FrameHandle {
  public final Object value;

  public FrameHandle(Object value) {
    this.value = value;
  }
}
