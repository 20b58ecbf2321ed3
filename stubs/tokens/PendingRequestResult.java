/* Stand-in for a Firebase token request's result: the custom token to sign in with. */
package tokens;

public class PendingRequestResult {
  public String token;
}
