/* Stand-in for CameraX's dual surface processor (AAR, not usable): keeps the output surfaces it is given. */
package concurrent;

import java.util.ArrayList;
import java.util.List;

public final class DualSurfaceProcessor {
  public final List<Object> outputs = new ArrayList<>();

  public void onOutputSurface(Object output) {
    outputs.add(output);
  }
}
