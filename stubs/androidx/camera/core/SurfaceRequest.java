/*
 * Stand-in for CameraX's surface request (library insides): the wanted resolution, whether it is
 * the primary camera's, a transformation listener and the surface provided with its release
 * callback; or, for the recorder, its completer and wanted stream.
 */
package androidx.camera.core;

import android.util.Range;
import android.util.Size;
import android.view.Surface;

import function.ValueConsumer;
import futures.Completer;

import java.util.concurrent.Executor;

public class SurfaceRequest {
    public final Size resolution;
    public final boolean isPrimary;
    public Object listener;
    public Surface surface;
    public ValueConsumer<Object> releaseCallback;
    public Executor releaseExecutor;
    public final Completer surfaceCompleter = new Completer();
    public final Object dynamicRange;
    public final Range<Integer> frameRateRange;

    public SurfaceRequest(Size resolution, boolean isPrimary) {
        this.resolution = resolution;
        this.isPrimary = isPrimary;
        this.dynamicRange = null;
        this.frameRateRange = null;
    }

    public SurfaceRequest(Object dynamicRange, Size resolution, Range<Integer> frameRateRange) {
        surfaceCompleter.future = new futures.FutureCompleter(surfaceCompleter);
        this.dynamicRange = dynamicRange;
        this.resolution = resolution;
        this.frameRateRange = frameRateRange;
        this.isPrimary = false;
    }

    public void setListener(Executor executor, Object listener) {
        this.listener = listener;
    }

    public void provideSurface(Surface surface, Executor executor, ValueConsumer<Object> releaseCallback) {
        this.surface = surface;
        this.releaseExecutor = executor;
        this.releaseCallback = releaseCallback;
    }
}
