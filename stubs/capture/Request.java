/* Stand-in for CameraX's image capture processing request (AAR, not usable): its request id. */
package capture;

public final class Request {
  public final int id;

  public Request(int id) {
    this.id = id;
  }
}
