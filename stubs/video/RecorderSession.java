/* Stand-in for CameraX's recorder as its surface request handler sees it (library insides). */
package video;

public class RecorderSession {
    public final VideoRecorderState recorder;

    public RecorderSession(VideoRecorderState recorder) {
        this.recorder = recorder;
    }
}
