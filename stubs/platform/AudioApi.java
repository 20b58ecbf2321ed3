/* Stand-in for the camera video library's AudioManager recording callback calls (library internals). */
package platform;

import java.util.HashMap;
import java.util.Map;

public final class AudioApi {
  /** The callback registered under each tag. */
  public static final Map<Object, Object> registered = new HashMap<>();

  private AudioApi() {}

  public static void register(Object tag, Object config, Object callback) {
    registered.put(tag, callback);
  }

  public static void unregister(Object tag, Object callback) {
    registered.remove(tag, callback);
  }
}
