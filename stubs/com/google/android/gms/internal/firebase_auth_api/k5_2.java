/* Stand-in for the output prefix type of Firebase Auth's shaded Tink (Play services, not served); e is RAW. */
package com.google.android.gms.internal.firebase_auth_api;

public enum k5_2 {
  a, b, c, d, e
}
