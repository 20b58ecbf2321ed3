/* Stand-in for the Flutter engine's method call: the method name a and its arguments b. */
package tc;

import java.util.Map;

public final class o_2 {
  public final String a;
  public final Object b;

  public o_2(String method, Object arguments) {
    this.a = method;
    this.b = arguments;
  }

  /** The named argument of a map of arguments, or null. */
  @SuppressWarnings("unchecked")
  public <T> T a(String key) {
    return b instanceof Map ? (T) ((Map<?, ?>) b).get(key) : null;
  }
}
