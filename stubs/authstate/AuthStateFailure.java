/* Stand-in for the data store's final state (library insides): once closed it stays closed. */
package authstate;

public final class AuthStateFailure extends AuthState {
  public final Throwable cause;

  public AuthStateFailure(Throwable cause) {
    super(Integer.MAX_VALUE);
    this.cause = cause;
  }
}
