/*
 * Stand-in for the Flutter engine's loader: initialization runs at once here (its settings name the
 * bundle path "flutter_assets") and the callback is posted to the given handler.
 */
package support;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.firebase_auth_api.n2_2;

public final class EngineLoader {
  public Object config;
  public boolean started;

  public void startInitialization(Context context) {
    started = true;
    config = new n2_2("flutter_assets");
  }

  public void initializeAsync(Context context, Handler handler, Runnable callback) {
    if (!started) throw new IllegalStateException("startInitialization must be called first");
    handler.post(callback);
  }
}
