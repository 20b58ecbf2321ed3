/* Stand-in for CameraX's video encoder config builder (library insides). */
package builders;

import android.util.Size;

import codec.DataSpace;
import codec.VideoEncoderConfig;

public class Output {
    public String mimeType;
    public int profile;
    public Object inputTimebase;
    public Size resolution;
    public int colorFormat;
    public DataSpace dataSpace;
    public int frameRate;
    public int captureFrameRate;
    public int iFrameInterval;
    public int bitrate;

    /**
     * No check for unset values, unlike CameraX's builder, which throws.
     */
    public VideoEncoderConfig build() {
        return new VideoEncoderConfig(mimeType, profile, inputTimebase, resolution, colorFormat, dataSpace, frameRate,
                captureFrameRate, iFrameInterval, bitrate);
    }
}
