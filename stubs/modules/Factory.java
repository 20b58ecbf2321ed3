/* Stand-in for a library dependency-graph factory with no dependencies. */
package modules;

public final class Factory {
  public final int kind;

  public Factory(int kind) {
    this.kind = kind;
  }
}
