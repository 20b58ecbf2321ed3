/* Stand-in for a library's function type (library insides): maps one value to another. */
package mapping;

public interface Mapper {
  Object apply(Object value);
}
