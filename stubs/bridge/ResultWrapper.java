/* Stand-in for the camera plugin's generated pigeon helper that wraps a handler's result for the reply. */
package bridge;

import java.util.ArrayList;
import java.util.List;

public final class ResultWrapper {
  private ResultWrapper() {}

  /** A one-element list holding the result (null included). */
  public static List<Object> wrap(Object result) {
    List<Object> list = new ArrayList<>(1);
    list.add(result);
    return list;
  }
}
