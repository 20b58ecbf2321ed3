/* Stand-in for a library router of map entries by key. */
package processing;

import java.util.Map;

public interface ChannelRouter {
    void route(MapKey key, Map.Entry<?, ?> entry);
}
