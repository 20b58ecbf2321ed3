/* Stand-in for an obfuscated library holder of the engine's loader settings: b is the app bundle path. */
package com.google.android.gms.internal.firebase_auth_api;

public final class n2_2 {
  public final String b;

  public n2_2(String b) {
    this.b = b;
  }
}
