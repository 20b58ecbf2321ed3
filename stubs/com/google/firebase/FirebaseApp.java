/*
 * Stand-in for Firebase's FirebaseApp (not served as a JAR): named apps kept in memory. Asking
 * for a name that was never initialized throws IllegalStateException, as the library does.
 */
package com.google.firebase;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseApp {
  public static final String DEFAULT_APP_NAME = "[DEFAULT]";
  private static final Map<String, FirebaseApp> INSTANCES = new TreeMap<>();

  private final Context context;
  private final String name;
  private final FirebaseOptions options;

  private FirebaseApp(Context context, String name, FirebaseOptions options) {
    this.context = context;
    this.name = name;
    this.options = options;
  }

  /** Creates the app under the name; a name already in use throws. */
  public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
    String key = name.trim();
    synchronized (INSTANCES) {
      if (INSTANCES.containsKey(key)) {
        throw new IllegalStateException("FirebaseApp name " + key + " already exists!");
      }
      FirebaseApp app = new FirebaseApp(context, key, options);
      INSTANCES.put(key, app);
      return app;
    }
  }

  /**
   * The default app, created from the application context on first use. The stand-in has no
   * google-services options to read, so it is set up without options. A new application in the
   * same process (as each Robolectric test has) gets a new default app.
   */
  public static FirebaseApp initializeApp(Context context) {
    Context application = context.getApplicationContext();
    synchronized (INSTANCES) {
      FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
      if (app == null || app.context != application) {
        app = new FirebaseApp(application, DEFAULT_APP_NAME, null);
        INSTANCES.put(DEFAULT_APP_NAME, app);
      }
      return app;
    }
  }

  public static FirebaseApp getInstance(String name) {
    synchronized (INSTANCES) {
      FirebaseApp app = INSTANCES.get(name.trim());
      if (app == null) {
        throw new IllegalStateException("FirebaseApp with name " + name
            + " doesn't exist. Available app names: " + String.join(", ", INSTANCES.keySet()));
      }
      return app;
    }
  }

  public String getName() {
    return name;
  }

  public FirebaseOptions getOptions() {
    return options;
  }

  public Context getApplicationContext() {
    return context;
  }
}
