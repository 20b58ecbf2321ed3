/* Stand-in for a library's argument check failure (not served). */
package validation;

public final class Checks {
  public static void fail(String message) {
    throw new IllegalArgumentException(message);
  }
}
