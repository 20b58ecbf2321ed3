/* Stand-in for the event transport's backend registry (not served). */
package transport;

public interface BackendLookup {}
