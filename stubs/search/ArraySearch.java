/* Stand-in for the media player's binary search helper (AAR, not usable). */
package search;

import java.util.Arrays;

public final class ArraySearch {
  /**
   * The index of the first element greater than value, or, when inclusive, of the last element
   * equal to value if there is one. May be array.length.
   */
  public static int ceilIndex(long[] array, long value, boolean inclusive) {
    int index = Arrays.binarySearch(array, value);
    if (index < 0) return ~index;
    do {
      index++;
    } while (index < array.length && array[index] == value);
    return inclusive ? index - 1 : index;
  }
}
