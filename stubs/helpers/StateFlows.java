/* Stand-in for a library's state flow factory. */
package helpers;

import atomics.AtomicState;

public final class StateFlows {
  private StateFlows() {}

  public static AtomicState create(Object initial) {
    return new AtomicState(initial);
  }
}
