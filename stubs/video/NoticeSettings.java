/* Stand-in for CameraX's video encoder session states (library insides). */
package video;

public enum NoticeSettings {
    NOT_INITIALIZED,
    INITIALIZING,
    PENDING_RELEASE,
    READY,
    RELEASED
}
