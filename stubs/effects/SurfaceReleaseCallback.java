/* Stand-in for CameraX's input surface release callback (library insides): frees the texture and surface. */
package effects;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import function.ValueConsumer;

/**
 * Unlike CameraX, accept doesn't check whether the processor can now be released once the input
 * surface count drops.
 */
public class SurfaceReleaseCallback implements ValueConsumer<Object> {
    public final SurfaceProcessor processor;
    public final Object request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaseCallback(SurfaceProcessor processor, Object request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
