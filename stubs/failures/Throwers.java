/* Stand-in for a library's failure helpers (not served). */
package failures;

import java.security.GeneralSecurityException;

public final class Throwers {
  public static void securityError(String message) throws GeneralSecurityException {
    throw new GeneralSecurityException(message);
  }

  public static void unsupported() {
    throw new UnsupportedOperationException();
  }
}
