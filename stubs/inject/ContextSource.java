/* Stand-in for a Dagger provider of the application context (library insides). */
package inject;

public interface ContextSource {
  Object get();
}
