/*
 * Stand-in for the FlutterFire auth plugin's result parser (not served): a sign-in result as a
 * map of its user's uid, anonymity, tenant id, name, photo and email ("user" is null when there
 * is none).
 */
package helpers;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

public final class ResultMapper {
  private ResultMapper() {}

  public static Map<String, Object> toMap(AuthResult result) {
    Map<String, Object> map = new HashMap<>();
    FirebaseUser user = result.getUser();
    Map<String, Object> userMap = null;
    if (user != null) {
      userMap = new HashMap<>();
      userMap.put("uid", user.getUid());
      userMap.put("isAnonymous", user.isAnonymous());
      userMap.put("tenantId", user.getTenantId());
      userMap.put("displayName", user.getDisplayName());
      userMap.put("photoUrl", user.getPhotoUrl());
      userMap.put("email", user.getEmail());
    }
    map.put("user", userMap);
    return map;
  }
}
