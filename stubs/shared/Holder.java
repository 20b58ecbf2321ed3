/*
 * Stand-in for a library's mutable reference cell (library internals), also used as a lock; deliver
 * hands an event to every listener of a list.
 */
package shared;

import java.util.List;
import java.util.function.Consumer;

public class Holder {
  public Object value;

  public Holder(Object value) {
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public static void deliver(List<?> listeners, Object event) {
    for (Object listener : listeners) ((Consumer<Object>) listener).accept(event);
  }
}
