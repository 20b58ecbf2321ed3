/* Stand-in for a library map of capture handles by key. */
package store;

import java.util.HashMap;

public class ByteSink extends HashMap<Object, Object> {
}
