/* Stand-in for a library task: finish ends it. */
package jobs;

public class Task {
    public boolean cancelled;
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
