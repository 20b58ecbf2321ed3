/* Stand-in for CameraX's surface output (library insides): hands its surface out with a close callback. */
package effects;

import android.view.Surface;

import function.ValueConsumer;

import java.util.concurrent.Executor;

public class OutputSurface {
    public final Surface surface;
    public ValueConsumer<Object> closeCallback;

    public OutputSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface(Executor executor, ValueConsumer<Object> closeCallback) {
        this.closeCallback = closeCallback;
        return surface;
    }
}
