/*
 * Stand-in for Firebase Auth: one instance per app. Sign-in is not rebuilt here, so a sign-in
 * task fails.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAuth {
  private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new HashMap<>();
  private final FirebaseApp app;

  private FirebaseAuth(FirebaseApp app) {
    this.app = app;
  }

  public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
    return INSTANCES.computeIfAbsent(app, FirebaseAuth::new);
  }

  /** Signs in with a custom token; tenant may be null. */
  public Task<Object> signInWithToken(String token, String tenant) {
    return Tasks.forException(new IllegalStateException("Firebase sign-in is not available in " + app.getName()));
  }
}
