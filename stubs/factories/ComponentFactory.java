/* Stand-in for a library dependency-graph factory holding three dependencies. */
package factories;

public final class ComponentFactory {
  public final Object first;
  public final Object second;
  public final Object third;
  public final int kind;

  public ComponentFactory(Object first, Object second, Object third, int kind, byte flag) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.kind = kind;
  }
}
