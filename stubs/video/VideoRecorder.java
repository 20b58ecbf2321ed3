/* Stand-in for the camera video library's recorder (library internals): the audio level. */
package video;

public final class VideoRecorder {
  public double audioLevel;
}
