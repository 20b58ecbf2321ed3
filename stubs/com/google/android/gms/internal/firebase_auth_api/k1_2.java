/* Stand-in for Firebase Auth's internal account lookup response (Play services, not served): the users in a.a. */
package com.google.android.gms.internal.firebase_auth_api;

public final class k1_2 implements i0_2 {
  public l1_2 a = new l1_2();
}
