/*
 * Stand-in for the FlutterFire core plugin's app-to-response job (not served): completes the
 * source with the app's name and options, the auth domain taken from the plugin's registry.
 */
package io.flutter.plugins.firebase.auth;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import zc.c_2;
import zc.e_2;

public final class d_2 implements Runnable {
  private final c_2 plugin;
  private final FirebaseApp app;
  private final TaskCompletionSource<Object> source;

  @SuppressWarnings("unchecked")
  public d_2(c_2 plugin, FirebaseApp app, TaskCompletionSource<?> source) {
    this.plugin = plugin;
    this.app = app;
    this.source = (TaskCompletionSource<Object>) source;
  }

  @Override
  public void run() {
    try {
      FirebaseOptions options = app.getOptions();
      zc.d_2 pigeon = new zc.d_2();
      pigeon.a = options.getApiKey();
      pigeon.b = options.getApplicationId();
      pigeon.d = options.getProjectId();
      pigeon.e = c_2.c.get(app.getName());
      source.setResult(new e_2(app.getName(), pigeon));
    } catch (Exception e) {
      source.setException(e);
    }
  }
}
