/*
 * Stand-in for Firebase Auth's FirebaseUser (not served as a JAR): a user the in-memory sign-in
 * service holds, with the provider it signed in with, its profile and email. Its ID token lasts an
 * hour and is reissued on a forced refresh.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseUser {
  private final FirebaseAuth auth;
  private final String uid;
  private final String tenantId;
  private final String provider;
  private final Set<String> linkedProviders = new HashSet<>();
  private String displayName;
  private String photoUrl;
  private String email;
  private final long creationTimestamp = System.currentTimeMillis();
  private GetTokenResult token;
  private int tokenCount;

  FirebaseUser(FirebaseAuth auth, String uid, String tenantId, String provider) {
    this.auth = auth;
    this.uid = uid;
    this.tenantId = tenantId;
    this.provider = provider;
  }

  public String getUid() {
    return uid;
  }

  public boolean isAnonymous() {
    return "anonymous".equals(provider);
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getEmail() {
    return email;
  }

  public String getTenantId() {
    return tenantId;
  }

  public long getCreationTimestamp() {
    return creationTimestamp;
  }

  public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    long now = System.currentTimeMillis() / 1000;
    if (token == null || forceRefresh || token.getExpirationTimestamp() <= now) {
      tokenCount++;
      token = new GetTokenResult(uid + "." + tokenCount, now, now + 3600, provider);
    }
    return Tasks.forResult(token);
  }

  /** Succeeds while the user is still held by the service. */
  public Task<Void> reload() {
    if (!auth.holds(this)) {
      return Tasks.forException(new IllegalStateException("The user account has been deleted."));
    }
    return Tasks.forResult(null);
  }

  /** Removes the account and signs it out. */
  public Task<Void> delete() {
    auth.remove(this);
    return Tasks.forResult(null);
  }

  public Task<Void> updateProfile(String displayName, String photoUrl) {
    this.displayName = displayName;
    this.photoUrl = photoUrl;
    return Tasks.forResult(null);
  }

  public Task<Void> updateEmail(String email) {
    this.email = email;
    return Tasks.forResult(null);
  }

  /** Links the password provider, which unlink can take off again. */
  public Task<Void> updatePassword(String password) {
    linkedProviders.add("password");
    return Tasks.forResult(null);
  }

  public Task<AuthResult> unlink(String provider) {
    if (!linkedProviders.remove(provider)) {
      return Tasks.forException(new IllegalStateException("User was not linked to an account with the given provider."));
    }
    return Tasks.forResult(() -> this);
  }

  /** Nothing is mailed; the request succeeds. */
  public Task<Void> sendEmailVerification() {
    return Tasks.forResult(null);
  }
}
