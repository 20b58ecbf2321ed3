/* Stand-in for the camera video recorder's audio source callback (library internals). */
package recorder;

public interface RecorderAdapter {
  void onError(Throwable error);
}
