/* Stand-in for CameraX's dual surface processor (library insides): its renderer and released flag. */
package dual;

import processing.RendererHost;

public class EncoderController {
    public final RendererHost renderer = new RendererHost();
    public boolean released;
}
