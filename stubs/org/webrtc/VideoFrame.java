/* Stand-in for WebRTC's video frame (not served by any registry): its buffer, released once drawn. */
package org.webrtc;

public class VideoFrame {
  public interface I420Buffer {
    void release();
  }

  public final I420Buffer buffer;
  public boolean released;

  public VideoFrame(I420Buffer buffer) {
    this.buffer = buffer;
  }

  public void release() {
    released = true;
  }
}
