/* Stand-in for Firebase's request-header components (not served): heartbeat and app-check providers. */
package components;

import provider.InstanceProvider;

public final class RequestComponents {
  public final InstanceProvider heartbeatProvider;
  public final InstanceProvider appCheckProvider;

  public RequestComponents(InstanceProvider heartbeatProvider, InstanceProvider appCheckProvider) {
    this.heartbeatProvider = heartbeatProvider;
    this.appCheckProvider = appCheckProvider;
  }
}
