/* Stand-in for the Kotlin standard library's listOf(vararg), as the shrunk plugin code calls it. */
package lists;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
  private ArrayUtils() {}

  /** A fixed-size list of the items, in order. */
  public static List<Object> listOf(Object[] items) {
    return Arrays.asList(items);
  }
}
