/* Stand-in for the FlutterFire auth plugin's pigeon action code data (not served): email a, previous email b. */
package io.flutter.plugins.firebase.auth;

public final class e0_2 {
  public String a;
  public String b;
}
