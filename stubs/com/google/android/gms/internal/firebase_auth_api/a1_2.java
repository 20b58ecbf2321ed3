/* Stand-in for Firebase Auth's internal list helper (Play services, not served). */
package com.google.android.gms.internal.firebase_auth_api;

public final class a1_2 {
  public static final Object b = r4_2.e;
}
