/* Stand-in for Firebase Auth's internal string-list wrapper (Play services, not served). */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public final class l1_2 {
  public final List<Object> a = new ArrayList<>();
}
