/* Stand-in for Kotlin's no-when-branch failure (library insides): a branch that can't happen throws. */
package errors;

public final class Unreachable {
  private Unreachable() {}

  public static void fail() {
    throw new IllegalStateException("No branch matched");
  }
}
