/* Stand-in for a library component container that factories read their dependencies from. */
package inject;

public interface Container {
}
