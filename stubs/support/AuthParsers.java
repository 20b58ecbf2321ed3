/* Stand-in for the FlutterFire auth plugin's parsers (library internals): a token result as a map. */
package support;

import com.google.firebase.auth.GetTokenResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthParsers {
  private AuthParsers() {}

  public static Map<String, Object> parseTokenResult(GetTokenResult result) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("token", result.getToken());
    map.put("issuedAtTimestamp", result.getIssuedAtTimestamp() * 1000);
    map.put("expirationTimestamp", result.getExpirationTimestamp() * 1000);
    map.put("signInProvider", result.getSignInProvider());
    return map;
  }
}
