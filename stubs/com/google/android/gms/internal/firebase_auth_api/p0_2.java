/* Stand-in for Firebase Auth's internal API callback (Play services, not served): a result or an error message. */
package com.google.android.gms.internal.firebase_auth_api;

public interface p0_2 {
  void k(i0_2 result);

  void zza_2(String errorMessage);
}
