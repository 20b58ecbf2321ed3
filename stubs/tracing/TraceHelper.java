/* Stand-in for a library trace helper; depth is the open section count it keeps. */
package tracing;

public final class TraceHelper {
    public static int depth;

    private TraceHelper() {}
}
