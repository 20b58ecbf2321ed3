/* Stand-in for a library component factory: builds one component from a container. */
package inject;

public interface ComponentFactory {
    Object create(Container container);
}
