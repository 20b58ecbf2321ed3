/* Stand-in for Firebase Auth's internal set-account-info response (Play services, not served): providers b, tokens c and d, expiry e. */
package com.google.android.gms.internal.firebase_auth_api;

public final class y1_2 implements i0_2 {
  public l1_2 b;
  public String c;
  public String d;
  public Long e;
}
