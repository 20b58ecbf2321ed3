/* Stand-in for a library's keyed resource map (library internals). */
package store;

public class ByteSink extends java.util.HashMap<Object, Object> {}
