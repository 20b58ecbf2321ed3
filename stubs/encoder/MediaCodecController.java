/* Stand-in for CameraX's encoder (library insides): its clock, its executor and its error report. */
package encoder;

import java.util.concurrent.Executor;

public class MediaCodecController {
  public final Clock clock;
  public final Executor executor;
  public String lastError;

  public MediaCodecController(Clock clock, Executor executor) {
    this.clock = clock;
    this.executor = executor;
  }

  public void notifyError(String message, int code, Throwable cause) {
    lastError = code + ": " + message + (cause == null ? "" : " (" + cause + ")");
  }

  public interface Clock {
    long nowUs();
  }
}
