/* Stand-in for CameraX's surface processor (library insides): its renderer and released flag. */
package processing;

public class EncoderHost {
    public final RendererHost renderer = new RendererHost();
    public boolean released;
}
