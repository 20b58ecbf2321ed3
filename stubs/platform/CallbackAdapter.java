/*
 * Stand-in for a CameraX callback (library insides) built from a processor, a texture and a
 * surface: kind 1 is the dual processor's input surface release, freeing the texture and surface.
 */
package platform;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import dual.DualSurfaceProcessor;

import function.ValueConsumer;

public class CallbackAdapter implements ValueConsumer<Object> {
    public final Object owner;
    public final SurfaceTexture texture;
    public final Surface surface;
    public final int kind;
    public Object lastValue;

    public CallbackAdapter(Object owner, SurfaceTexture texture, Surface surface, int kind) {
        this.owner = owner;
        this.texture = texture;
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        lastValue = value;
        if (kind == 1) {
            texture.setOnFrameAvailableListener(null);
            texture.release();
            surface.release();
            ((DualSurfaceProcessor) owner).inputSurfaceCount--;
        }
    }
}
