/* Stand-in for the core library's permission request helper (library internals). */
package support;

import android.app.Activity;

public final class Permissions {
  private Permissions() {}

  public static void request(Activity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }
}
