/* Stand-in for the billing plugin's reply wrapper (obfuscated): hands the result to the callback. */
package bd;

import kotlin.jvm.functions.Function1;

public final class b1_2 {
  private final int kind;
  private final Function1<Object, ?> callback;

  public b1_2(int kind, Function1<Object, ?> callback) {
    this.kind = kind;
    this.callback = callback;
  }

  public void invoke(Object result) {
    callback.invoke(result);
  }
}
