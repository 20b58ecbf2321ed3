/* Stand-in for CameraX's video encoder config (library insides). */
package codec;

import android.util.Size;

public class VideoEncoderConfig {
    public final String mimeType;
    public final int profile;
    public final Object inputTimebase;
    public final Size resolution;
    public final int colorFormat;
    public final DataSpace dataSpace;
    public final int frameRate;
    public final int captureFrameRate;
    public final int iFrameInterval;
    public final int bitrate;

    /**
     * Takes nulls unchecked; CameraX's AutoValue config rejects a missing mime type or resolution.
     */
    public VideoEncoderConfig(String mimeType, int profile, Object inputTimebase, Size resolution, int colorFormat,
            DataSpace dataSpace, int frameRate, int captureFrameRate, int iFrameInterval, int bitrate) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.inputTimebase = inputTimebase;
        this.resolution = resolution;
        this.colorFormat = colorFormat;
        this.dataSpace = dataSpace;
        this.frameRate = frameRate;
        this.captureFrameRate = captureFrameRate;
        this.iFrameInterval = iFrameInterval;
        this.bitrate = bitrate;
    }
}
