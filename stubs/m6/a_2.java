/*
 * Stand-in for a Flutter plugin's call helper (library insides): f answers a result with a value,
 * c is the error code of a missing permission.
 */
package m6;

import io.flutter.plugin.common.MethodChannel;

public class a_2 {
  public void f(MethodChannel.Result result, Object value) {
    result.success(value);
  }

  public String c() {
    return "permission_denied";
  }
}
