/* Stand-in for the camera library's resource registry (library internals). */
package capture;

public final class Registry {
  public Object entries;
}
