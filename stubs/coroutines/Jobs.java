/* Stand-in for the coroutine library's scope cancellation (library internals). */
package coroutines;

public final class Jobs {
  private Jobs() {}

  public static void cancel(Object scope) {
    if (scope instanceof jobs.Cancelable) ((jobs.Cancelable) scope).cancel(null);
  }
}
