/*
 * Stand-in for kotlinx.coroutines' mutable state flow internals: one value, compared by equals in
 * compareAndSet; null is held as Symbols.NULL.
 */
package flow;

import java.util.Objects;

import flowinternal.Symbols;

public final class StateHolder {
  private Object state;

  StateHolder(Object initial) {
    state = initial == null ? Symbols.NULL : initial;
  }

  public synchronized Object getValue() {
    return state == Symbols.NULL ? null : state;
  }

  public synchronized boolean compareAndSet(Object expect, Object update) {
    Object expected = expect == null ? Symbols.NULL : expect;
    if (!Objects.equals(state, expected)) return false;
    state = update == null ? Symbols.NULL : update;
    return true;
  }
}
