/* Stand-in for Play Billing's argument check (not served): a rejected argument throws. */
package validation;

public final class ErrorReporter {
  private ErrorReporter() {}

  public static void reject(String message) {
    throw new IllegalArgumentException(message);
  }
}
