/* Stand-in for the media player's environment (AAR, not usable): a table of modes by source id. */
package work;

import java.util.HashMap;
import java.util.Map;

public final class WorkEnvironment {
  public final ModeTable modeTable = new ModeTable();

  public static final class ModeTable {
    public final Map<String, Integer> modes = new HashMap<>();

    public Integer lookup(String id) {
      return modes.get(id);
    }
  }
}
