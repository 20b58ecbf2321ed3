/* Stand-in for the emoji library's loader callback that shuts the loading pool down when done. */
package fonts;

import java.util.concurrent.ThreadPoolExecutor;

import support.EmojiLoadCallback;

public final class LoaderCallbackAdapter {
  private final EmojiLoadCallback callback;
  private final ThreadPoolExecutor executor;

  public LoaderCallbackAdapter(EmojiLoadCallback callback, ThreadPoolExecutor executor) {
    this.callback = callback;
    this.executor = executor;
  }

  public void onLoaded(Object metadata) {
    try {
      callback.onLoaded(metadata);
    } finally {
      executor.shutdown();
    }
  }

  public void onFailed(Throwable error) {
    try {
      callback.onFailed(error);
    } finally {
      executor.shutdown();
    }
  }
}
