/* Stand-in for the FlutterFire auth plugin's pigeon result: c answers a value, a an error. */
package io.flutter.plugins.firebase.auth;

public interface r_2 {
  void c(Object result);

  void a(Throwable error);
}
