/* Stand-in for Play Billing's internal error reasons (not served). */
package com.google.android.gms.internal.play_billing;

public enum e3_2 {
  ERROR_IN_ACTIVITY_RESULT(12);

  private final int value;

  e3_2(int value) {
    this.value = value;
  }

  public int zza() {
    return value;
  }
}
