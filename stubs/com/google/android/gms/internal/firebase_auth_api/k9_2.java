/* Stand-in for Firebase Auth's internal API client (Play services, not served): no backend, so a forwarded user goes back to the callback as it is. */
package com.google.android.gms.internal.firebase_auth_api;

public final class k9_2 {
  public static void w(b0_2 callback, p0_2 listener, m1_2 user, p1_2 tokens, w1_2 request, k9_2 client) {
    callback.n(tokens, user);
  }
}
