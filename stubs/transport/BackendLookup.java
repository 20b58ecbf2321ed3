/* Stand-in for the event transport's backend registry (not served): a backend by its name, null when none is registered. */
package transport;

public interface BackendLookup {
  Object get(String name);
}
