/*
 * Stand-in for CameraX's encoder input buffer (library insides): once begun it is terminated by
 * a submit or a cancel, which completes its termination future.
 */
package encoder;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public class InputBuffer {
  public final AtomicBoolean terminated = new AtomicBoolean();
  public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();
  public boolean queued;
  private long presentationTimeUs;
  private boolean begun;

  public void setPresentationTimeUs(long presentationTimeUs) {
    this.presentationTimeUs = presentationTimeUs;
  }

  public long getPresentationTimeUs() {
    return presentationTimeUs;
  }

  public void begin() {
    begun = true;
  }

  public boolean submit() {
    if (!begun || !terminated.compareAndSet(false, true)) return false;
    terminationFuture.complete(null);
    return true;
  }

  public boolean cancel() {
    if (!terminated.compareAndSet(false, true)) return false;
    terminationFuture.cancel(false);
    return true;
  }
}
