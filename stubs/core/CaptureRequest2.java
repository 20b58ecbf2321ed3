/* Stand-in for CameraX's surface request (library insides): its completer and wanted stream. */
package core;

import android.util.Range;
import android.util.Size;

import futures.Completer;

public class CaptureRequest2 {
    public final Completer surfaceCompleter = new Completer();
    public final Object dynamicRange;
    public final Size resolution;
    public final Range<Integer> frameRateRange;

    public CaptureRequest2(Object dynamicRange, Size resolution, Range<Integer> frameRateRange) {
        surfaceCompleter.future = new futures.FutureCompleter(surfaceCompleter);
        this.dynamicRange = dynamicRange;
        this.resolution = resolution;
        this.frameRateRange = frameRateRange;
    }
}
