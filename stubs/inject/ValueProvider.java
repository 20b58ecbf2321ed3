/* Stand-in for the dependency-injection provider interface (not served). */
package inject;

public interface ValueProvider {
  Object get();
}
