/* Stand-in for the camera library's capture session callback (library internals): its failures. */
package codec;

import java.util.ArrayList;
import java.util.List;

public class CameraCaptureSession2 {
  public final List<Throwable> reported = new ArrayList<>();
  public int callbacks;

  public void report(Throwable error) {
    reported.add(error);
  }
}
