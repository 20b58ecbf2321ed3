/* Stand-in for the dependency-injection factory interface (not served). */
package di;

public interface ProviderFactory {
  Object get();
}
