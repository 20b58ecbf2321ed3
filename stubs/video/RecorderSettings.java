/* Stand-in for CameraX's media spec (library insides): the video settings. */
package video;

public class RecorderSettings {
    public final Object videoSettings;

    public RecorderSettings(Object videoSettings) {
        this.videoSettings = videoSettings;
    }
}
