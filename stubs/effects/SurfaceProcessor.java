/* Stand-in for CameraX's default surface processor (library insides). */
package effects;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import gl.GlRenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Unlike CameraX's processor, which updates the texture and renders the frame to each output
 * surface, onFrameAvailable only counts frames here.
 */
public class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer;
    public final Executor glExecutor;
    public final Handler handler;
    public final List<PendingCapture> pendingCaptures = new ArrayList<>();
    public final Map<OutputSurface, Surface> outputSurfaces = new LinkedHashMap<>();
    public int inputSurfaceCount;
    public int frames;

    public SurfaceProcessor(GlRenderer renderer, Executor glExecutor, Handler handler) {
        this.renderer = renderer;
        this.glExecutor = glExecutor;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        frames++;
    }
}
