/*
 * Stand-in for the Flutter engine as a cold-start session builds it: it runs no Dart code, holds
 * a messenger for channels, the plugins added and the entrypoint executed.
 */
package embedding;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dart.Entrypoint;
import kc.b_2;

public final class EngineHost {
  public final Context context;
  public final DartExecutor dartExecutor = new DartExecutor();
  public final List<Object> plugins = new ArrayList<>();
  public boolean destroyed;

  public EngineHost(Context context, String[] args, Object platformViews, boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
    this.context = context;
  }

  public void destroy() {
    destroyed = true;
    plugins.clear();
  }

  public static final class DartExecutor {
    public final b_2 messenger = new b_2();
    public Entrypoint executed;

    public void execute(Entrypoint entrypoint, List<String> args) {
      executed = entrypoint;
    }
  }
}
