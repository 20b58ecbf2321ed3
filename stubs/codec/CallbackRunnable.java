/* Stand-in for the camera video library's encoder callback task (library internals); kind 1 calls back. */
package codec;

public final class CallbackRunnable implements Runnable {
  private final CameraCaptureSession2 session;
  private final int kind;

  public CallbackRunnable(CameraCaptureSession2 session, int kind) {
    this.session = session;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 1) session.callbacks++;
  }
}
