/*
 * The close callback of a processor's output surface. Kind 2 serves the single-camera surface
 * processor, kind 3 the dual one: when the output closes, its surface is taken out of the
 * processor's outputs and unregistered from the renderer.
 */
package callbacks;

import android.view.Surface;

import dual.DualSurfaceProcessor;

import effects.OutputSurface;
import effects.SurfaceProcessor;

import function.ValueConsumer;

public final class TaggedCallback implements ValueConsumer<Object> {
    public final int kind;
    public final Object processor;
    public final OutputSurface output;

    public TaggedCallback(int kind, Object processor, OutputSurface output) {
        this.kind = kind;
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        Surface removed;
        if (kind == 2) {
            SurfaceProcessor single = (SurfaceProcessor) processor;
            removed = single.outputSurfaces.remove(output);
            if (removed != null) {
                single.renderer.unregisterOutputSurface(removed);
            }
        } else {
            DualSurfaceProcessor dual = (DualSurfaceProcessor) processor;
            removed = dual.outputSurfaces.remove(output);
            if (removed != null) {
                dual.renderer.unregisterOutputSurface(removed);
            }
        }
    }
}
