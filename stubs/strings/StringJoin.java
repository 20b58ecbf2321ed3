/* Stand-in for a library's string concatenation helper (not served). */
package strings;

public final class StringJoin {
  public static String join(String a, String b) {
    return a + b;
  }
}
