/* Stand-in for the key material type of Firebase Auth's shaded Tink (Play services, not served). */
package com.google.android.gms.internal.firebase_auth_api;

public final class b5_2 {}
