/* Stand-in for the sign-in library's request source (library internals): its users. */
package collect;

import java.util.List;

public final class AuthRequestSource {
  private final List<?> users;

  public AuthRequestSource(List<?> users) {
    this.users = users;
  }

  public List<?> userList() {
    return users;
  }
}
