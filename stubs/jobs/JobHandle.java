/* Stand-in for a library job handle. */
package jobs;

public class JobHandle {
    public boolean released;
}
