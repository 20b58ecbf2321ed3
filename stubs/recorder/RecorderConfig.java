/*
 * Stand-in for a camera library's video recorder: finalizing ends the recording in progress with
 * the given code and cause.
 */
package recorder;

public class RecorderConfig {
  public int errorCode;
  public Throwable errorCause;
  public Throwable sourceFailure;
  public Recording inProgressRecording;

  public void finalizeRecording(int code, Throwable cause) {
    if (inProgressRecording == null) return;
    inProgressRecording.ended = true;
    inProgressRecording.code = code;
    inProgressRecording.cause = cause;
    inProgressRecording = null;
  }

  public static class Recording {
    public boolean ended;
    public int code;
    public Throwable cause;
  }
}
