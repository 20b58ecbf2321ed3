/* Stand-in for Play services' Preconditions (not served): checkNotEmpty checks a string is not empty. */
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class Preconditions {
  private Preconditions() {}

  public static String checkNotEmpty(String value, Object message) {
    if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(String.valueOf(message));
    return value;
  }
}
