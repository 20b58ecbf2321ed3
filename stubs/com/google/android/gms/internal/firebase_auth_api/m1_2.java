/* Stand-in for Firebase Auth's internal user record (Play services, not served): email b, display name d, photo URL e, providers f, passkeys m. */
package com.google.android.gms.internal.firebase_auth_api;

public final class m1_2 {
  public Object b;
  public Object d;
  public Object e;
  public Object f;
  public Object m;
}
