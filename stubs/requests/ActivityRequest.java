/* Stand-in for a plugin's activity request (library internals): the request code of its result. */
package requests;

public final class ActivityRequest {
  public final int requestCode;

  public ActivityRequest(int requestCode) {
    this.requestCode = requestCode;
  }
}
