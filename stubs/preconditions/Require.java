/* Stand-in for Play services' preconditions (not served). */
package preconditions;

public final class Require {
  public static <T> T notNull(T value) {
    if (value == null) throw new NullPointerException("null reference");
    return value;
  }

  public static String notEmpty(String value) {
    if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    return value;
  }
}
