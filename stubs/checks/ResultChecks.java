/* Stand-in for a library's non-null check (not served). */
package checks;

public final class ResultChecks {
  public static Object verify(Object value) {
    if (value == null) throw new NullPointerException();
    return value;
  }
}
