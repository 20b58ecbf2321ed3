/* Stand-in for the camera presence library's frame queue (library internals). */
package frames;

import java.util.ArrayList;
import java.util.List;

public final class FrameQueue {
  public final Object lock = new Object();
  public boolean active = true;
  public Object latest;
  public int count;
  public final List<Object> pending = new ArrayList<>();
}
