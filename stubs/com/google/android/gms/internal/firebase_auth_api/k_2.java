/* Stand-in for Firebase Auth's internal operation listener (Play services, not served); keeps what it is told. */
package com.google.android.gms.internal.firebase_auth_api;

public class k_2 implements p0_2 {
  public k9_2 d;
  public i0_2 result;
  public String error;

  @Override
  public void k(i0_2 result) {
    this.result = result;
  }

  @Override
  public void zza_2(String errorMessage) {
    error = errorMessage;
  }
}
