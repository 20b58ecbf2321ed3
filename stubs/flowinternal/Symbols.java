/* Stand-in for kotlinx.coroutines' internal NULL symbol (internal, not public API): null inside a state flow. */
package flowinternal;

public final class Symbols {
  public static final Object NULL = new Object() {
    @Override
    public String toString() {
      return "NULL";
    }
  };

  private Symbols() {}
}
