/* Stand-in for CameraX's executors (AAR, not usable): a shared IO pool and the main thread. */
package helpers;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorSource {
  private static final Executor IO = Executors.newCachedThreadPool();

  public static Executor io() {
    return IO;
  }

  public static Executor mainThread() {
    Handler handler = new Handler(Looper.getMainLooper());
    return handler::post;
  }
}
