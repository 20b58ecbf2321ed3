/* Stand-in for the library's dependency-graph root factory. */
package assembly;

public final class RootFactory {
  public static final RootFactory instance = new RootFactory();

  private RootFactory() {}
}
