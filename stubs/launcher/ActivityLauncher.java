/* Stand-in for a plugin's activity launcher (library internals): deliver answers a result. */
package launcher;

import android.app.Activity;

import io.flutter.plugin.common.MethodChannel;

public class ActivityLauncher {
  public final Activity activity;

  public ActivityLauncher(Activity activity) {
    this.activity = activity;
  }

  public void deliver(MethodChannel.Result result, Object value) {
    result.success(value);
  }
}
