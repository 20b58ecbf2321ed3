/* Stand-in for a CameraX surface update (library insides): its config's listeners and its own. */
package impl;

import java.util.ArrayList;
import java.util.List;

public class SurfaceUpdateBase {
    public final Config config = new Config();
    public final List<Object> listeners = new ArrayList<>();

    public static class Config {
        public final ArrayList<Object> surfaceListeners = new ArrayList<>();
    }
}
