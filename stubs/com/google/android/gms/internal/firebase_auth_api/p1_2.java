/* Stand-in for Firebase Auth's internal token pair (Play services, not served). */
package com.google.android.gms.internal.firebase_auth_api;

public final class p1_2 {
  public final String b;
  public final String c;
  public final Long e;
  public final String d;

  public p1_2(String b, String c, Long e, String d) {
    this.b = b;
    this.c = c;
    this.e = e;
    this.d = d;
  }
}
