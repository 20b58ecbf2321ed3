/* Stand-in for Firebase's component factory interface (not served). */
package registry;

public interface ComponentCreator {
  Object create(ComponentLookup container);
}
