/*
 * Stand-in for Firebase Messaging (not served): f is the stored token, j tells whether a token
 * needs refreshing (none stored), k marks a sync as scheduled, and i schedules one.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public String token;
    public boolean k;
    public long syncDelaySeconds = -1;

    public String f() {
        return token;
    }

    public boolean j(String token) {
        return token == null;
    }

    public synchronized void i(long delaySeconds) {
        syncDelaySeconds = delaySeconds;
        k = true;
    }
}
