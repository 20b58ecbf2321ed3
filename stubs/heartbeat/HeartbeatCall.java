/* Stand-in for Firebase's heartbeat header read (not served): the stored heartbeats as Base64 JSON, or "" when none. */
package heartbeat;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public final class HeartbeatCall implements Callable<String> {
  public final DefaultHeartbeatController controller;
  public final int kind;

  public HeartbeatCall(DefaultHeartbeatController controller, int kind) {
    this.controller = controller;
    this.kind = kind;
  }

  @Override
  public String call() {
    if (controller.heartbeats.isEmpty()) return "";
    StringBuilder json = new StringBuilder("{\"heartbeets\":[");
    for (int i = 0; i < controller.heartbeats.size(); i++) {
      if (i > 0) json.append(',');
      json.append('"').append(controller.heartbeats.get(i)).append('"');
    }
    json.append("],\"version\":\"2\"}");
    // Firebase gzips the JSON and writes URL-safe Base64; this stub does neither.
    String header = Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    controller.heartbeats.clear();
    return header;
  }
}
