/* Stand-in for the FlutterFire auth plugin's pigeon app: the app name a and the tenant id b. */
package io.flutter.plugins.firebase.auth;

import java.util.Arrays;
import java.util.List;

public final class p_2 {
  public final String a;
  public final String b;

  public p_2(String appName, String tenantId) {
    this.a = appName;
    this.b = tenantId;
  }

  List<Object> toList() {
    return Arrays.asList(a, b);
  }

  static p_2 fromList(List<?> list) {
    return new p_2((String) list.get(0), (String) list.get(1));
  }
}
