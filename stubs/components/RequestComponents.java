/* Stand-in for Firebase's request-header components (not served): heartbeat and app-check providers. */
package components;

import inject.ValueProvider;

public final class RequestComponents {
  public final ValueProvider heartbeatProvider;
  public final ValueProvider appCheckProvider;

  public RequestComponents(ValueProvider heartbeatProvider, ValueProvider appCheckProvider) {
    this.heartbeatProvider = heartbeatProvider;
    this.appCheckProvider = appCheckProvider;
  }
}
