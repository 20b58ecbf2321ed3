/* Stand-in for the RTSP client's keep-alive session (library internals): idle time and its holder. */
package call;

public final class CallSession {
  public long idleTimeMs;
  public final shared.Holder holder;

  public CallSession(shared.Holder holder) {
    this.holder = holder;
  }
}
