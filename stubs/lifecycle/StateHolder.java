/* Stand-in for a library's scope that owns a creation state. */
package lifecycle;

public interface StateHolder {}
