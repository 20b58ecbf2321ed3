/* Stand-in for an obfuscated library holder: a holds a capture's processing request; o builds a sign-in request from its parts. */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

public final class j_2 {
  /** The processing request a capture callback belongs to. */
  public final Object a;

  public j_2(Object a) {
    this.a = a;
  }

  public static Object o(Object provider, Object users, Object user, Object session) {
    return Arrays.asList(provider, users, user, session);
  }
}
