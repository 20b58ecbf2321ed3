/* Stand-in for a camera library's request for one frame. */
package capture;

public class FrameRequest {
    public final int frameId;

    public FrameRequest(int frameId) {
        this.frameId = frameId;
    }
}
