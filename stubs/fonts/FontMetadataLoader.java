/* Stand-in for the emoji library's downloadable font metadata loader (library internals). */
package fonts;

import java.util.concurrent.Executor;

public class FontMetadataLoader {
  public final Object lock = new Object();
  public Executor executor;

  public void load(LoaderCallbackAdapter callback) {
    executor.execute(() -> callback.onFailed(new IllegalStateException("No emoji font provider")));
  }
}
