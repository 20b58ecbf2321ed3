/* Stand-in for a library guard marking the thread that runs its tasks. */
package sync;

public class ThreadGuard {
    public final ThreadLocal<Boolean> runningFlag = new ThreadLocal<>();
}
