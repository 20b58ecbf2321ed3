/* Stand-in for the RTSP client's session state (library internals). */
package call;

public final class SessionUtils {
  public boolean timedOut;
}
