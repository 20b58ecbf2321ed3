/* Stand-in for the sign-in library's state provider (library internals). */
package flow;

public class StateProvider {
  public Object state;

  public Object snapshot() {
    return state;
  }
}
