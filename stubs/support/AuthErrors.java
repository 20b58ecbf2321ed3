/* Stand-in for the FlutterFire auth plugin's errors (library internals): a code and a message. */
package support;

public final class AuthErrors extends RuntimeException {
  public final String code;

  private AuthErrors(String code, String message) {
    super(message);
    this.code = code;
  }

  public static AuthErrors noUser() {
    return new AuthErrors("NO_CURRENT_USER", "No user currently signed in.");
  }

  public static AuthErrors fromException(Exception e) {
    Throwable cause = e.getCause() != null ? e.getCause() : e;
    return new AuthErrors("UNKNOWN", cause.getMessage());
  }
}
