/* Stand-in for a plugin's activity request (library internals): the request code of its result. */
package requests;

public final class IntentRequest {
  public final int requestCode;

  public IntentRequest(int requestCode) {
    this.requestCode = requestCode;
  }
}
