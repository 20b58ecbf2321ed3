/* Stand-in for the data store's loaded-data state (library insides). */
package authstate;

public final class AuthStateLoaded extends AuthState {
  public final Object value;

  public AuthStateLoaded(Object value, int version) {
    super(version);
    this.value = value;
  }
}
