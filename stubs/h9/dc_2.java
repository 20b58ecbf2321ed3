/* Stand-in for a Kotlin collections helper (obfuscated): c makes the one-element list. */
package h9;

import java.util.Collections;
import java.util.List;

public final class dc_2 {
  private dc_2() {}

  public static List<Object> c(Object element) {
    return Collections.singletonList(element);
  }
}
