/* Stand-in for a Flutter plugin that keeps named data (library insides): g stores it, f answers with the name. */
package c7;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

public class b_2 {
  public final Map<String, byte[]> stored = new HashMap<>();

  public void g(String name, byte[] data) {
    stored.put(name, data);
  }

  public void f(MethodChannel.Result result, String name) {
    result.success(stored.containsKey(name) ? name : null);
  }
}
