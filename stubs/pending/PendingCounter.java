/* Stand-in for a library counter of pending work that completes when the count reaches zero. */
package pending;

public class PendingCounter {
    public final Object lock = new Object();
    public int pendingCount;
    public boolean released;
    public Exception error;
    public boolean completed;

    public PendingCounter(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void complete() {
        completed = true;
    }
}
