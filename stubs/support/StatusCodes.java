/*
 * Stand-in for Firebase Auth's error-message to Status mapping (not served): the text before a
 * colon is the error code, and every code maps to the internal-error status code.
 */
package support;

import com.google.android.gms.common.api.Status;

public final class StatusCodes {
  public static Status toStatus(String errorMessage) {
    int colon = errorMessage.indexOf(':');
    String detail = colon < 0 ? errorMessage : errorMessage.substring(colon + 1).trim();
    return new Status(17499, detail);
  }
}
