/* Stand-in for the FlutterFire auth plugin's pigeon action code info (not served): operation a, data b. */
package io.flutter.plugins.firebase.auth;

public final class d0_2 {
  public o_2 a;
  public e0_2 b;
}
