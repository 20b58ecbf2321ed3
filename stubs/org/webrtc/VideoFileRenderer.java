/*
 * Stand-in for WebRTC's video file renderer (not served by any registry): d is the file thread's
 * step that writes one scaled frame and releases it and its buffer.
 */
package org.webrtc;

public class VideoFileRenderer {
  public int framesWritten;

  public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
    renderer.framesWritten++;
    buffer.release();
    frame.release();
  }
}
