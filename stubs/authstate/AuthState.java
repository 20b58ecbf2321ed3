/* Stand-in for the data store's state (library insides): each state carries the data version. */
package authstate;

public abstract class AuthState {
  public final int version;

  protected AuthState(int version) {
    this.version = version;
  }
}
