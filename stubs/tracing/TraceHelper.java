/* Stand-in for the tracing library's section depth (library internals). */
package tracing;

public final class TraceHelper {
  public static int depth;

  private TraceHelper() {}
}
