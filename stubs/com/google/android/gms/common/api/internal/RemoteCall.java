/* Stand-in for Play services' RemoteCall (not served): runs a call on a client, completing a task source. */
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
  void accept(Object client, Object source);
}
