/* Stand-in for CameraX's capture stream (library insides): finish ends it. */
package capture;

public class Stream {
    public boolean stopped;
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
