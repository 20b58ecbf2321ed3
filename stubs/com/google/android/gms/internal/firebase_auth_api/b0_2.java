/* Stand-in for Firebase Auth's internal user callback (Play services, not served): new tokens with the user, or a failure status. */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public interface b0_2 {
  void n(p1_2 tokens, m1_2 user);

  void a(Status status);
}
