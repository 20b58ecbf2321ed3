/* Stand-in for a library provider of one value. */
package provider;

public interface ValueProvider {
    Object get();
}
