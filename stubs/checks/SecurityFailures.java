/*
 * Stand-in for the throw helpers that the app's shrinker drew out of Tink's key and parameter
 * classes (the library itself throws in place): each one throws GeneralSecurityException.
 */
package checks;

import java.security.GeneralSecurityException;

public final class SecurityFailures {
  private SecurityFailures() {}

  /** Throws with the message. */
  public static void fail(String message) throws GeneralSecurityException {
    throw new GeneralSecurityException(message);
  }

  /** Throws with the prefix followed by the value, e.g. "Unknown Variant: LEGACY". */
  public static void failWithValue(Object value, String prefix) throws GeneralSecurityException {
    throw new GeneralSecurityException(prefix + value);
  }

  /** Throws with the message, keeping the cause. */
  public static void wrap(String message, Throwable cause) throws GeneralSecurityException {
    throw new GeneralSecurityException(message, cause);
  }
}
