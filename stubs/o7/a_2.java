/* Stand-in for a Flutter plugin's call holder (library insides): b is the call's result. */
package o7;

import tc.q_2;

public class a_2 {
  public final q_2 b;

  public a_2(q_2 result) {
    this.b = result;
  }
}
