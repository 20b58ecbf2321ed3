/* Stand-in for the camera video library's audio source callback (library internals). */
package listeners;

public interface AudioCallback {
  void onSilenceStateChanged(boolean silenced);
}
