/* Stand-in for Firebase's app (not served): its context, options and registered components. */
package firebase;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * getComponent skips ensureActive, unlike FirebaseApp.get, which throws once the app is deleted.
 */
public final class AppContainer {
  public final Context context;
  public final AppOptions options;
  public final Map<Class<?>, Object> components = new HashMap<>();
  public boolean deleted;

  public AppContainer(Context context, AppOptions options) {
    this.context = context;
    this.options = options;
  }

  public void ensureActive() {
    if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
  }

  public <T> T getComponent(Class<T> type) {
    return type.cast(components.get(type));
  }
}
