/* Stand-in for the sign-in library's user info (library internals). */
package users;

public final class AuthUserInfo {
  public final String id;

  public AuthUserInfo(String id) {
    this.id = id;
  }
}
