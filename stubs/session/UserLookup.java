/* Stand-in for the FlutterFire auth plugin's current user lookup (library internals). */
package session;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.flutter.plugins.firebase.auth.p_2;

public final class UserLookup {
  private UserLookup() {}

  public static FirebaseUser currentUser(p_2 app) {
    return FirebaseAuth.getInstance(FirebaseApp.getInstance(app.a)).getCurrentUser();
  }
}
