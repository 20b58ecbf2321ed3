/* Stand-in for the media player's codec buffer enqueuer interface (library insides). */
package codec;

import android.os.Bundle;

import crypto.CryptoInfoHolder;

public interface Disposable {
  void start();

  void queueInputBuffer2(int index, int size, long presentationTimeUs, int flags);

  void queueSecureInputBuffer2(int index, CryptoInfoHolder info, long presentationTimeUs, int flags);

  void setParameters(Bundle params);

  void flush();

  void shutdown();

  void waitUntilQueueingComplete();
}
