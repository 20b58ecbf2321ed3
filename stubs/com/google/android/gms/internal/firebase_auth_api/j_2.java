/* Stand-in for an obfuscated sign-in library request builder: o builds the request from its parts. */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

public final class j_2 {
  private j_2() {}

  public static Object o(Object provider, Object users, Object user, Object session) {
    return Arrays.asList(provider, users, user, session);
  }
}
