/*
 * Stand-in for CameraX's surface request (library insides): the wanted resolution, whether it is
 * the primary camera's, a transformation listener and the surface provided with its release
 * callback.
 */
package camera;

import android.util.Size;
import android.view.Surface;

import function.ValueConsumer;

import java.util.concurrent.Executor;

public class CaptureRequest2 {
    public final Size resolution;
    public final boolean isPrimary;
    public Object listener;
    public Surface surface;
    public ValueConsumer<Object> releaseCallback;
    public Executor releaseExecutor;

    public CaptureRequest2(Size resolution, boolean isPrimary) {
        this.resolution = resolution;
        this.isPrimary = isPrimary;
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
