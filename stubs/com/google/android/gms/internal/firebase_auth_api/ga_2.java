/* Stand-in for Firebase Auth's internal locale helper (Play services, not served). */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Locale;

public final class ga_2 {
  /** The default locale as a language tag, e.g. "en-US". */
  public static String s() {
    return Locale.getDefault().toLanguageTag();
  }
}
