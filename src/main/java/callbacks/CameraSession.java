/*
 * A barcode camera session as its callbacks see it: the event stream its detections, torch and
 * zoom states go to, and the result of a pending one-image analysis, answered once.
 */
package callbacks;

import io.flutter.plugin.common.MethodChannel;

public final class CameraSession {
    public final EventSink events;
    // The result of the analysis still waiting for its answer, or null.
    public MethodChannel.Result analyzerResult;
    // The session's camera part, which zoom requests go through.
    public CameraCore core;

    public CameraSession(EventSink events) {
        this.events = events;
    }
}
