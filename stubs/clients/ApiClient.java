/* Stand-in for Play services' API client (not served): keeps what it was built with. */
package clients;

import android.content.Context;

public final class ApiClient {
  public static final Object API = new Object();

  public final Context context;
  public final Object api;
  public final Object options;
  public final Object settings;

  public ApiClient(Context context, Object activity, Object api, Object options, Object settings) {
    this.context = context;
    this.api = api;
    this.options = options;
    this.settings = settings;
  }
}
