/*
 * Stand-in for CameraX's surface request (obfuscated): b is the wanted size; a hands over the
 * surface and the listener that hears when the camera is done with it.
 */
package c0;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class l2_2 {
  public final Size b;
  public Surface surface;
  public boolean cancelled;
  private Executor executor;
  private Consumer<Object> listener;

  public l2_2(Size size) {
    this.b = size;
  }

  public void a(Surface surface, Executor executor, Consumer<Object> listener) {
    this.surface = surface;
    this.executor = executor;
    this.listener = listener;
  }

  /** The camera no longer uses the surface: the listener hears it on its executor. */
  public void release() {
    if (listener != null) executor.execute(() -> listener.accept(this));
  }
}
