/* Stand-in for the emoji library's font loader task (library internals): its context. */
package emoji;

import android.content.Context;

public final class EmojiLoaderTask {
  public final Context context;

  public EmojiLoaderTask(Context context) {
    this.context = context;
  }
}
