/* Stand-in for a plugin-binding messenger over a transport: the transport it sends through. */
package bridge;

public final class ApiMessenger {
  public final platform.Transport transport;

  public ApiMessenger(platform.Transport transport) {
    this.transport = transport;
  }
}
