/* Stand-in for the FlutterFire auth plugin (not served); only its static map z is read. */
package io.flutter.plugins.firebase.auth;

import java.util.HashMap;

public final class e_2 {
  public static final HashMap z = new HashMap();

  private e_2() {}
}
