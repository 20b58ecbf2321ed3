/*
 * Stand-in for Firebase Auth's FirebaseUser (not served as a JAR): a user the in-memory sign-in
 * service holds. Its ID token lasts an hour and is reissued on a forced refresh.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
  private final FirebaseAuth auth;
  private final String uid;
  private final String tenantId;
  private final long creationTimestamp = System.currentTimeMillis();
  private GetTokenResult token;
  private int tokenCount;

  FirebaseUser(FirebaseAuth auth, String uid, String tenantId) {
    this.auth = auth;
    this.uid = uid;
    this.tenantId = tenantId;
  }

  public String getUid() {
    return uid;
  }

  public boolean isAnonymous() {
    return true;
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
      token = new GetTokenResult(uid + "." + tokenCount, now, now + 3600, "anonymous");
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
}
