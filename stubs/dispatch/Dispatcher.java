/* Stand-in for a library's item dispatcher (library internals). */
package dispatch;

public interface Dispatcher {
  void dispatch(Object item);
}
