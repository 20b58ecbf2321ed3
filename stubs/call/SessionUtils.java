/* Stand-in for a library session helper flagged once its session has idled too long. */
package call;

public class SessionUtils {
    public boolean timedOut;
}
