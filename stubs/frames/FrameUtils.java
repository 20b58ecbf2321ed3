/* Stand-in for a camera library's frame helpers: a request's frame id, -1 for none. */
package frames;

import capture.FrameRequest;

public final class FrameUtils {
    private FrameUtils() {}

    public static int frameId(FrameRequest request) {
        return request == null ? -1 : request.frameId;
    }
}
