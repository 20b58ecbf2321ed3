/* Stand-in for the camera video library's audio stream callback (library internals). */
package listener;

public interface AudioCallbackHolder {
  void onSilenceStateChanged(boolean silenced);
}
