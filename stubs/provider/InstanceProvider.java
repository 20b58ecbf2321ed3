/* Stand-in for Dagger's Provider (library insides). */
package provider;

public interface InstanceProvider {
  Object get();
}
