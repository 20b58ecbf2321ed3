/* Stand-in for the Flutter engine's renderer (library internals). */
package render;

public class Renderer {
  public int invalidations;

  public void invalidate() {
    invalidations++;
  }
}
