/* Stand-in for CameraX's default video encoder config supplier (library insides). */
package resolvers;

import android.util.Range;
import android.util.Size;

import codec.DataSpace;
import codec.VideoEncoderConfig;

import java.util.function.Supplier;

public class DefaultSurfaceConfig implements Supplier<Object> {
    public final String mimeType;
    public final Object timebase;
    public final Size resolution;
    public final Range<Integer> frameRateRange;

    /**
     * videoSettings and dynamicRange are ignored here, while CameraX's default resolver uses them
     * to scale its bitrate.
     */
    public DefaultSurfaceConfig(String mimeType, Object timebase, Object videoSettings, Size resolution,
            Object dynamicRange, Range<Integer> frameRateRange) {
        this.mimeType = mimeType;
        this.timebase = timebase;
        this.resolution = resolution;
        this.frameRateRange = frameRateRange;
    }

    @Override
    public Object get() {
        int frameRate = frameRateRange.getUpper();
        return new VideoEncoderConfig(mimeType, 0, timebase, resolution, 0x7f000789, DataSpace.UNSPECIFIED, frameRate,
                frameRate, 1, resolution.getWidth() * resolution.getHeight() * frameRate / 8);
    }
}
