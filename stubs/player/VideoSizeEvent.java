/* Stand-in for the media player's video size event invocation (library internals). */
package player;

import media.CameraFrame;

public final class VideoSizeEvent {
  public final CameraFrame size;

  public VideoSizeEvent(CameraFrame size) {
    this.size = size;
  }
}
