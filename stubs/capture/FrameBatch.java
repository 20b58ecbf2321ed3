/* Stand-in for the camera library's FrameBatch (library internals), handed to a dispatcher. */
package capture;

public final class FrameBatch {
  public final Object value;

  public FrameBatch(Object value) {
    this.value = value;
  }
}
