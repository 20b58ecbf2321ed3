/* Stand-in for the library's dependency-graph provider that builds its factory's value once. */
package providers;

public final class Providers {
  public final Object factory;

  private Providers(Object factory) {
    this.factory = factory;
  }

  /** Wraps the factory; an already wrapped one is returned as it is. */
  public static Providers provide(Object factory) {
    return factory instanceof Providers ? (Providers) factory : new Providers(factory);
  }
}
