/* Stand-in for CameraX's dual-camera surface processor (library insides). */
package dual;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import effects.OutputSurface;

import gl.GlRenderer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer;
    public final Executor glExecutor;
    public final Handler handler;
    public final Map<OutputSurface, Surface> outputSurfaces = new LinkedHashMap<>();
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public int inputSurfaceCount;
    public int frames;

    public DualSurfaceProcessor(GlRenderer renderer, Executor glExecutor, Handler handler) {
        this.renderer = renderer;
        this.glExecutor = glExecutor;
        this.handler = handler;
    }

    /**
     * This stub only counts frames. CameraX's processor instead renders each new frame to its
     * output surfaces.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        frames++;
    }
}
