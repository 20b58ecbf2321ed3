/* Stand-in for CameraX's mutable options bundle (library insides): option values by option id. */
package cameraconfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class Options {
  final Map<Object, Object> values;

  Options(Map<Object, Object> values) {
    this.values = values;
  }

  public static Options create() {
    return new Options(new LinkedHashMap<>());
  }

  public Object retrieveOption(Object option, Object defaultValue) {
    return values.containsKey(option) ? values.get(option) : defaultValue;
  }

  public void insertOption(Object option, Object value) {
    values.put(option, value);
  }
}
