/*
 * Stand-in for Firebase Auth's FirebaseAuth (not served as a JAR; sign-in is a service that isn't
 * rebuilt): one instance per app, users kept in memory, one of them signed in at a time.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class FirebaseAuth {
  private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new WeakHashMap<>();

  private final Set<FirebaseUser> users = new HashSet<>();
  private FirebaseUser currentUser;
  private String tenantId;

  private FirebaseAuth() {}

  public static FirebaseAuth getInstance(FirebaseApp app) {
    synchronized (INSTANCES) {
      return INSTANCES.computeIfAbsent(app, a -> new FirebaseAuth());
    }
  }

  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  /** Users signed in from now on belong to the tenant; null is the project itself. */
  public synchronized void setTenantId(String tenantId) {
    this.tenantId = tenantId;
  }

  /** Signs in the user the custom token names; tenant may be null for the auth's own. */
  public synchronized Task<AuthResult> signInWithToken(String token, String tenant) {
    FirebaseUser user = new FirebaseUser(this, token, tenant != null ? tenant : tenantId, "custom");
    users.add(user);
    currentUser = user;
    return Tasks.forResult(() -> user);
  }

  /** The user's ID token, reissued on a forced refresh (the library's getAccessToken). */
  public Task<GetTokenResult> m(FirebaseUser user, boolean forceRefresh) {
    return user.getIdToken(forceRefresh);
  }

  public synchronized void signOut() {
    currentUser = null;
  }

  synchronized boolean holds(FirebaseUser user) {
    return users.contains(user);
  }

  synchronized void remove(FirebaseUser user) {
    users.remove(user);
    if (currentUser == user) currentUser = null;
  }
}
