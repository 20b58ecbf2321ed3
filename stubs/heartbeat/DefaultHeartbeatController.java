/* Stand-in for Firebase's heartbeat controller (not served): its context, executor and stored heartbeats. */
package heartbeat;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class DefaultHeartbeatController implements HeartbeatController {
  public final Context context;
  public final Executor executor;
  public final List<String> heartbeats = new ArrayList<>();

  public DefaultHeartbeatController(Context context, Executor executor) {
    this.context = context;
    this.executor = executor;
  }
}
