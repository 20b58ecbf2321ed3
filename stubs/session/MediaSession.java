/* Stand-in for CameraX's use case class the target options name (library insides). */
package session;

public class MediaSession {
}
