/* Stand-in for CameraX's video source states (library insides). */
package recorder;

public enum VideoSourceState {
    INACTIVE,
    ACTIVE_STREAMING,
    ACTIVE_NON_STREAMING
}
