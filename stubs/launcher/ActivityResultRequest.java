/* Stand-in for a plugin's permission request (library internals): the request code of its result. */
package launcher;

public final class ActivityResultRequest {
  public final int requestCode;

  public ActivityResultRequest(int requestCode) {
    this.requestCode = requestCode;
  }
}
