/* Stand-in for a Play services client (library insides): h() is its connected service. */
package ipc;

public class RemoteClient {
  private final Object service;

  public RemoteClient(Object service) {
    this.service = service;
  }

  public Object h() {
    return service;
  }
}
