/* Stand-in for a library map key. */
package processing;

public class MapKey {
}
