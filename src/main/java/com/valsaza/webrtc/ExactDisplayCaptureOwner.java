package com.valsaza.webrtc;

/** Holds the one display capture lease: a token and its owner, matched exactly on release. */
final class ExactDisplayCaptureOwner<T> {
  private String token;
  private T owner;

  /** Refuses an empty token, a missing owner, or any second lease while one is held. */
  synchronized boolean acquire(String token, T owner) {
    if (token == null || token.isEmpty() || owner == null || this.owner != null) return false;
    this.token = token;
    this.owner = owner;
    return true;
  }

  synchronized boolean release(String token, T owner) {
    if (this.owner == null || this.owner != owner || !this.token.equals(token)) return false;
    this.token = null;
    this.owner = null;
    return true;
  }

  synchronized T get(String token) {
    return token != null && token.equals(this.token) ? owner : null;
  }
}
