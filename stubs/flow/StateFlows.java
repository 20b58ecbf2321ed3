/* Stand-in for kotlinx.coroutines' MutableStateFlow factory (library insides). */
package flow;

public final class StateFlows {
  private StateFlows() {}

  public static StateHolder create(Object initial) {
    return new StateHolder(initial);
  }
}
