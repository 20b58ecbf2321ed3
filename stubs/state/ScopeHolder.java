/* Stand-in for a library's holder of a coroutine scope (library internals). */
package state;

public final class ScopeHolder {
  public final Object scope;

  public ScopeHolder(Object scope) {
    this.scope = scope;
  }
}
