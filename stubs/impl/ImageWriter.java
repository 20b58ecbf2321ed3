/* Stand-in for a camera library's image writer: hands a frame's config or result to a callback. */
package impl;

import app.tasks2.ResultCallback;

import callbacks.ConfigCallback;

public class ImageWriter {
    public int lastResultFrameId = -1;

    public void deliverConfig(int frameId, ConfigCallback callback) {
        if (callback != null) {
            callback.onConfig(frameId);
        }
    }

    public void deliverResult(int frameId, ResultCallback callback) {
        lastResultFrameId = frameId;
    }
}
