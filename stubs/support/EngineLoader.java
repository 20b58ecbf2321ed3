/*
 * Stand-in for the Flutter engine's loader: initialization runs at once here and the callback is
 * posted to the given handler.
 */
package support;

import android.content.Context;
import android.os.Handler;

public final class EngineLoader {
  public Object config;
  public boolean started;

  public void startInitialization(Context context) {
    started = true;
  }

  public void initializeAsync(Context context, Handler handler, Runnable callback) {
    if (!started) throw new IllegalStateException("startInitialization must be called first");
    handler.post(callback);
  }
}
