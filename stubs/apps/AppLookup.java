/* Stand-in for Firebase's lookup of an app by name. */
package apps;

import com.google.firebase.FirebaseApp;

public final class AppLookup {
  private AppLookup() {}

  public static FirebaseApp find(String name) {
    return FirebaseApp.getInstance(name);
  }
}
