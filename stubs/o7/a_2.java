/* Stand-in for a Flutter plugin's call holder (library insides): b is the call's result. */
package o7;

import io.flutter.plugin.common.MethodChannel;

public class a_2 {
  public final MethodChannel.Result b;

  public a_2(MethodChannel.Result result) {
    this.b = result;
  }
}
