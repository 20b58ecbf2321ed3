/* Stand-in for the FlutterFire core plugin's pigeon initialize response (not served): the app name a and its options b. */
package zc;

public final class e_2 {
  public final String a;
  public final d_2 b;

  public e_2(String name, d_2 options) {
    this.a = name;
    this.b = options;
  }
}
