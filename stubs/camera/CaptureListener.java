/* Stand-in for the camera library's capture callback (library internals): its delegate. */
package camera;

public final class CaptureListener {
  public final Object delegate;

  public CaptureListener(Object delegate) {
    this.delegate = delegate;
  }
}
