/* Stand-in for a Flutter renderer (engine insides): invalidate marks it for redraw. */
package render;

public class Renderer {
    public boolean invalid;

    public void invalidate() {
        invalid = true;
    }
}
