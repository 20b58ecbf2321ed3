/* Stand-in for a library's state flow owner (library internals): its coroutine scope. */
package state;

public final class StateSupplier {
  public final Object scope;

  public StateSupplier(Object scope) {
    this.scope = scope;
  }
}
