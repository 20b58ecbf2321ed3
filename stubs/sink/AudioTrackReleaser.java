/* Stand-in for the media player's shared audio track release state (library internals). */
package sink;

import java.util.concurrent.ExecutorService;

public final class AudioTrackReleaser {
  public static final Object releaseLock = new Object();
  public static int pendingReleaseCount;
  public static ExecutorService releaseExecutor;

  private AudioTrackReleaser() {}
}
