/* Stand-in for CameraX's GL renderer as a processor holds it (library insides): init with a request. */
package processing;

import core.SurfaceRequestData;

public class RendererHost {
    public SurfaceRequestData initializedWith;

    public void init(SurfaceRequestData data) {
        if (initializedWith != null) {
            throw new IllegalStateException("OpenGlRenderer is already initialized");
        }
        initializedWith = data;
    }
}
