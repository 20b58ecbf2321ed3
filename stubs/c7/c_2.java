/* Stand-in for a Flutter ringtone picker plugin (library insides): y is its activity request code. */
package c7;

public class c_2 {
  public final int y;

  public c_2(int requestCode) {
    this.y = requestCode;
  }
}
