/* Stand-in for Firebase's component container (not served). */
package registry;

public interface ComponentLookup {}
