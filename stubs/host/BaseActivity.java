/* Stand-in for the activity library's component activity (library internals): its UI queue. */
package host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BaseActivity extends Activity {
  public final Handler uiQueue = new Handler(Looper.getMainLooper());
}
