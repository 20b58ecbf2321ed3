/* Stand-in for the emoji library's metadata load callback (library internals). */
package support;

public interface EmojiLoadCallback {
  void onLoaded(Object metadata);

  void onFailed(Throwable error);
}
