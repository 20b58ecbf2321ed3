/* Stand-in for Firebase Auth's internal API response marker (Play services, not served). */
package com.google.android.gms.internal.firebase_auth_api;

public interface i0_2 {}
