/* Stand-in for the camera video library's audio source states (library internals). */
package audio;

public enum AudioState {
  CONFIGURED,
  STARTED,
  RELEASED
}
