/* Stand-in for a library's atomically updated state value. */
package atomics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicState {
  public static final AtomicReferenceFieldUpdater<AtomicState, Object> updater =
      AtomicReferenceFieldUpdater.newUpdater(AtomicState.class, Object.class, "value");
  public volatile Object value;

  public AtomicState(Object initial) {
    this.value = initial;
  }

  public boolean compareAndSet(Object expect, Object update) {
    return updater.compareAndSet(this, expect, update);
  }
}
