/* Stand-in for the data store's read-error state (library insides). */
package authstate;

public final class AuthStateError extends AuthState {
  public final Throwable error;

  public AuthStateError(Throwable error, int version) {
    super(version);
    this.error = error;
  }
}
