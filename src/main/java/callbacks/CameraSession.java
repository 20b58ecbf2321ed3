/*
 * A barcode camera session as its callbacks see it: the event stream its detections, torch and
 * zoom states go to, and the result of a pending one-image analysis, answered once.
 */
package callbacks;

public final class CameraSession {
    public final EventSink events;
    // The result of the analysis still waiting for its answer, or null.
    public tc.q_2 analyzerResult;

    public CameraSession(EventSink events) {
        this.events = events;
    }
}
