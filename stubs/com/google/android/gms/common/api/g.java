/* Stand-in for Play services' client settings holder (not served); c is the default settings. */
package com.google.android.gms.common.api;

public final class g {
  public static final Object c = new Object();
}
