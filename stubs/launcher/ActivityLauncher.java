/* Stand-in for a plugin's activity launcher (library internals): deliver answers a result. */
package launcher;

import android.app.Activity;

import tc.q_2;

public class ActivityLauncher {
  public final Activity activity;

  public ActivityLauncher(Activity activity) {
    this.activity = activity;
  }

  public void deliver(q_2 result, Object value) {
    result.success(value);
  }
}
