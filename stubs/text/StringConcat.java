/* Stand-in for the Kotlin string-template helper that the shrunk plugin code calls: joins four parts. */
package text;

public final class StringConcat {
  private StringConcat() {}

  public static String concat(String first, Object second, String third, String fourth) {
    return first + second + third + fourth;
  }
}
