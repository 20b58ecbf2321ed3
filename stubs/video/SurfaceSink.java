/* Stand-in for a library video sink. */
package video;

public interface SurfaceSink {
    void deliver(SurfaceFrame frame);
}
