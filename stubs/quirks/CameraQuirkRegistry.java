/* Stand-in for CameraX camera2's device quirks registry (library insides): no quirks on this device. */
package quirks;

import java.util.ArrayList;
import java.util.List;

public final class CameraQuirkRegistry {
  public static volatile Quirks current = new Quirks(new ArrayList<>());

  private CameraQuirkRegistry() {}

  public static Quirks getQuirks() {
    return current;
  }

  public static final class Quirks {
    private final List<Object> all;

    public Quirks(List<Object> all) {
      this.all = all;
    }

    /** The first quirk of the class, or null. */
    public <T> T get(Class<T> type) {
      for (Object quirk : all) {
        if (type.isInstance(quirk)) return type.cast(quirk);
      }
      return null;
    }
  }
}
