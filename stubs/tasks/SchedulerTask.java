/* Stand-in for a library task: built with its owner and arguments, run records that it ran. */
package tasks;

public class SchedulerTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;
    public boolean ran;

    public SchedulerTask(Object owner, Object first, Object second) {
        this(owner, first, second, 0);
    }

    public SchedulerTask(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
