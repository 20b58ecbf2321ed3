/* Stand-in for a library's state precondition (not served). */
package support;

public final class StateChecks {
  public static void check(String message, boolean condition) {
    if (!condition) throw new IllegalStateException(message);
  }
}
