/* Stand-in for the data store's uninitialized state (library insides). */
package authstate;

public final class AuthStateEmpty extends AuthState {
  public static final AuthStateEmpty INSTANCE = new AuthStateEmpty();

  private AuthStateEmpty() {
    super(-1);
  }
}
