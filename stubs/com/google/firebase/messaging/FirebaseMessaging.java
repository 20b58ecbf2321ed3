/* Stand-in for Firebase Messaging's token handle (not served as a JAR): j checks whether the stored token needs a refresh, f reads it, i schedules the refresh, k marks one in progress. */
package com.google.firebase.messaging;

public class FirebaseMessaging {
  public boolean k;
  public String token;
  public long refreshDelay = -1;

  public String f() {
    return token;
  }

  public boolean j(String storedToken) {
    return storedToken == null;
  }

  public synchronized void i(long delaySeconds) {
    refreshDelay = delaySeconds;
    k = true;
  }
}
