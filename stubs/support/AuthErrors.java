/* Stand-in for the FlutterFire auth plugin's errors (library internals): pigeon errors with a code and a message. */
package support;

import messaging.ChannelError;

public final class AuthErrors extends ChannelError {
  private AuthErrors(String code, String message) {
    super(code, message, null);
  }

  public static AuthErrors noUser() {
    return new AuthErrors("NO_CURRENT_USER", "No user currently signed in.");
  }

  public static AuthErrors fromException(Exception e) {
    Throwable cause = e.getCause() != null ? e.getCause() : e;
    return new AuthErrors("UNKNOWN", cause.getMessage());
  }
}
