/* Stand-in for CameraX video's device quirks registry (library insides): no quirks on this device. */
package quirks;

import java.util.ArrayList;

public final class QuirkRegistry {
  public static volatile CameraQuirkRegistry.Quirks quirks = new CameraQuirkRegistry.Quirks(new ArrayList<>());

  private QuirkRegistry() {}
}
