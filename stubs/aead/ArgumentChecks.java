/*
 * Stand-in for the argument-check helper that the app's shrinker drew out of Tink's proto
 * serializations (the library itself throws in place): a call with the wrong input throws
 * IllegalArgumentException.
 */
package aead;

public final class ArgumentChecks {
  private ArgumentChecks() {}

  /** Throws IllegalArgumentException with the message. */
  public static void fail(String message) {
    throw new IllegalArgumentException(message);
  }
}
