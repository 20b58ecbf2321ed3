/* Stand-in for the sign-in library's user list (library internals). */
package collect;

import java.util.ArrayList;
import java.util.List;

public final class AuthUserUtils {
  public final List<Object> users;

  private AuthUserUtils(List<?> users) {
    this.users = new ArrayList<>(users);
  }

  public static AuthUserUtils toList(List<?> users) {
    return new AuthUserUtils(users);
  }
}
