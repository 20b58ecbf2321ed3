/* Stand-in for WebRTC's capturer observer (a video source's frame input): counts the frames it is handed and releases each one's buffer. */
package org.webrtc;

public class CapturerObserver {
  public boolean started;
  public int frames;

  public void onCapturerStarted(boolean success) {
    started = success;
  }

  public void onCapturerStopped() {
    started = false;
  }

  public void onFrameCaptured(VideoFrame frame) {
    frames++;
    frame.buffer.release();
  }
}
