/*
 * Stand-in for WebRTC's EGL 1.0 base (not served by any registry): a is a static step of its EGL
 * connection that captures nothing; no EGL runs here, so it does nothing.
 */
package org.webrtc;

public class EglBase10Impl {
  public static class EglConnection {
    public static void a() {
    }
  }
}
