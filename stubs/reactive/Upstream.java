/* Stand-in for the upstream a flow wrapper reads (library insides). */
package reactive;

public interface Upstream {
}
