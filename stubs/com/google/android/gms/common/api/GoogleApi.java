/* Stand-in for Play services' API client (not served): its default client settings. */
package com.google.android.gms.common.api;

public class GoogleApi {
  public static final class Settings {
    public static final Object DEFAULT_SETTINGS = new Object();
  }
}
