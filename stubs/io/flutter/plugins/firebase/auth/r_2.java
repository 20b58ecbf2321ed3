/*
 * Stand-in for the FlutterFire auth plugin's pigeon result (not served): a failed call (a), a
 * success without a value (b) or with one (c).
 */
package io.flutter.plugins.firebase.auth;

public interface r_2 {
  void a(Throwable error);

  void b();

  void c(Object result);
}
