/*
 * Stand-in for WebRTC's EGL renderer (not served by any registry): its frame and render listeners;
 * f and b are the render-thread steps that remove one and release the waiting caller.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
  public interface FrameListener {
    void onFrame(Object frame);
  }

  public interface RenderListener {
    void onFirstFrameRendered();
  }

  public final List<FrameListener> frameListeners = new ArrayList<>();
  public final List<RenderListener> renderListeners = new ArrayList<>();

  public static void f(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
    latch.countDown();
    renderer.frameListeners.remove(listener);
  }

  public static void b(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
    latch.countDown();
    renderer.renderListeners.remove(listener);
  }
}
