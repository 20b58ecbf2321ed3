/* Stand-in for a Kotlin collections helper (obfuscated): d makes the list of its elements. */
package kd;

import java.util.Arrays;
import java.util.List;

public final class l_2 {
  private l_2() {}

  public static List<Object> d(Object... elements) {
    return Arrays.asList(elements);
  }
}
