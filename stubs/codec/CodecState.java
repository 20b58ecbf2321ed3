/* Stand-in for the camera video library's encoder states (library internals). */
package codec;

public enum CodecState {
  CONFIGURED,
  STARTED,
  PAUSED,
  STOPPING,
  PENDING_START,
  PENDING_START_PAUSED,
  PENDING_RELEASE,
  ERROR,
  RELEASED
}
