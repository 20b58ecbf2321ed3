/* Stand-in for the camera library's capture request router (library internals). */
package capture;

import java.util.ArrayList;
import java.util.List;

public class RequestRouter {
  public final List<CaptureRequest2> routed = new ArrayList<>();

  public void route(CaptureRequest2 request) {
    routed.add(request);
  }
}
