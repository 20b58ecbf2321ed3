/* Stand-in for Firebase's app handle: one per name. */
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
  private static final Map<String, FirebaseApp> APPS = new HashMap<>();
  private final String name;

  private FirebaseApp(String name) {
    this.name = name;
  }

  public static synchronized FirebaseApp getInstance(String name) {
    return APPS.computeIfAbsent(name, FirebaseApp::new);
  }

  public String getName() {
    return name;
  }
}
