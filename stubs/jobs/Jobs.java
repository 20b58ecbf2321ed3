/* Stand-in for a library's job helpers: release frees a handle, ignoring null. */
package jobs;

public final class Jobs {
    private Jobs() {}

    public static void release(JobHandle handle) {
        if (handle != null) {
            handle.released = true;
        }
    }
}
