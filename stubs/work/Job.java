/* Stand-in for a library job: start marks it started. */
package work;

public class Job {
    public boolean started;

    public void start() {
        started = true;
    }
}
