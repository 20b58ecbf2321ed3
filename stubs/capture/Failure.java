/* Stand-in for CameraX's capture node error (AAR, not usable): the failed request's id and why. */
package capture;

import imaging.CaptureException;

public final class Failure {
  public final int requestId;
  public final CaptureException exception;

  public Failure(int requestId, CaptureException exception) {
    this.requestId = requestId;
    this.exception = exception;
  }
}
