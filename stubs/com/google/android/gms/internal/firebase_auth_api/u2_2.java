/* Stand-in for the byte string Firebase Auth's shaded Tink uses for key values (Play services, not served). */
package com.google.android.gms.internal.firebase_auth_api;

public final class u2_2 {}
