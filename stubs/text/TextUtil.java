/* Stand-in for the Kotlin text helpers the code calls (library internals). */
package text;

public final class TextUtil {
  private TextUtil() {}

  /** The name without its last extension. */
  public static String baseName(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }

  /** The first n characters. */
  public static String truncate(int n, String text) {
    return text.length() <= n ? text : text.substring(0, n);
  }

  public static boolean isBlank(String text) {
    return text.trim().isEmpty();
  }
}
