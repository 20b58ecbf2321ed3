/* Stand-in for Play services' API descriptor (not served): NO_OPTIONS means an API takes no options. */
package com.google.android.gms.common.api;

public final class Api {
  public interface ApiOptions {
    Object NO_OPTIONS = new Object();
  }
}
