/* Stand-in for Firebase Auth's GetTokenResult (not served as a JAR): an ID token and its times. */
package com.google.firebase.auth;

public class GetTokenResult {
  private final String token;
  private final long issuedAtTimestamp;
  private final long expirationTimestamp;
  private final String signInProvider;

  GetTokenResult(String token, long issuedAtTimestamp, long expirationTimestamp, String signInProvider) {
    this.token = token;
    this.issuedAtTimestamp = issuedAtTimestamp;
    this.expirationTimestamp = expirationTimestamp;
    this.signInProvider = signInProvider;
  }

  public String getToken() {
    return token;
  }

  /** Seconds since the epoch. */
  public long getIssuedAtTimestamp() {
    return issuedAtTimestamp;
  }

  /** Seconds since the epoch. */
  public long getExpirationTimestamp() {
    return expirationTimestamp;
  }

  public String getSignInProvider() {
    return signInProvider;
  }
}
