/* Stand-in for Firebase Auth's internal immutable list (Play services, not served): e is the empty list. */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Collections;
import java.util.List;

public final class r4_2 {
  public static final List<Object> e = Collections.emptyList();
}
