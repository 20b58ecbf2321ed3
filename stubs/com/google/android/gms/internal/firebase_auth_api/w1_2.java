/* Stand-in for Firebase Auth's internal set-account-info request (Play services, not served); z and A are its name lists. */
package com.google.android.gms.internal.firebase_auth_api;

public final class w1_2 {
  public String b;
  public Object c;
  public Object d;
  public Object e;
  public Object x;
  public Object z = new l1_2();
  public Object A = new l1_2();

  public w1_2(int kind) {}
}
