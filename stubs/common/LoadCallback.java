/* Stand-in for EmojiCompat's metadata load callback (library insides). */
package common;

import support.MetadataRepo;

public interface LoadCallback {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable error);
}
