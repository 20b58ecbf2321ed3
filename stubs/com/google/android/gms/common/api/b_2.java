/* Stand-in for Play services' API options holder (not served); l means no options. */
package com.google.android.gms.common.api;

public final class b_2 {
  public static final Object l = new Object();
}
