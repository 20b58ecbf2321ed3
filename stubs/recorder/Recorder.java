/* Stand-in for CameraX's recorder (library insides): the fields and steps of its video source handling. */
package recorder;

import java.util.concurrent.Future;

public class Recorder {
    public VideoSourceState videoSourceState;
    public Object activeSession;
    public RetryTask retryTask;
    public boolean pendingSourceInactive;
    public Recording inProgressRecording;
    public Future<?> sourceTimeoutFuture;
    public Encoder encoder;
    public boolean videoReleased;

    public void releaseVideo(boolean reset) {
        videoReleased = true;
    }

    /**
     * The cause is ignored here, while CameraX's recorder passes it on with the finalize event.
     */
    public void stopRecording(Recording recording, int code, Throwable cause) {
        recording.isFinished = true;
        recording.stopCode = code;
    }

    public static void resumeEncoder(Encoder encoder) {
        encoder.paused = false;
    }

    public static class RetryTask {
        public boolean cancelled;
        public Future<?> future;
    }

    public static class Recording {
        public boolean isFinished;
        public int stopCode;
    }

    public static class Encoder {
        public boolean paused;
    }
}
