/*
 * Parses the constraint map for one display capture and tracks its lifecycle PERMISSION, SERVICE,
 * ACTIVE, ENDED. The constructor validates the lifecycle token, audio, playback peer, video and
 * scope fields, reporting and throwing on the first bad one. Each transition method is
 * synchronized on the instance and returns true only for the call that makes the move, so two
 * racing callers can't both act on it. envelope rebuilds the version and token pair for sending
 * back.
 */
package com.valsaza.webrtc;

import java.util.HashMap;
import java.util.Map;

import reporting.ErrorReporter;

/** Validated display capture constraints plus the phase of their lifecycle. */
final class DisplayCaptureRequest {
  public enum Phase {
    PERMISSION,
    SERVICE,
    ACTIVE,
    ENDED
  }

  final String token;
  final boolean audio;
  final String playbackPeerId;
  final boolean fullScreenOnly;

  private Phase phase = Phase.PERMISSION;
  private boolean acknowledged;

  /**
   * displayCaptureLifecycle must have exactly two keys: version equal to Integer 1 (a Long 1
   * fails) and token of 32 lowercase hex chars, e.g. {version: 1, token:
   * "0123456789abcdef0123456789abcdef"}. throw null ends construction with a NullPointerException.
   */
  public DisplayCaptureRequest(Map<String, Object> constraints) {
    Object raw = constraints.get("displayCaptureLifecycle");
    if (!(raw instanceof Map)) {
      ErrorReporter.report("Missing display lifecycle");
      throw null;
    }
    Map value = (Map) raw;
    Object tokenValue = value.get("token");
    if (value.size() != 2
        || !Integer.valueOf(1).equals(value.get("version"))
        || !(tokenValue instanceof String
            && ((String) tokenValue).matches("[0-9a-f]{32}"))) {
      ErrorReporter.report("Invalid display lifecycle");
      throw null;
    }
    token = (String) tokenValue;

    // audio is optional but must be a Boolean when present; absent counts as false.
    if (constraints.containsKey("audio")
        && !(constraints.get("audio") instanceof Boolean)) {
      ErrorReporter.report("Invalid playback request");
      throw null;
    }
    audio = Boolean.TRUE.equals(constraints.get("audio"));
    Object peerValue = constraints.get("playbackPeerConnectionId");
    // With audio true a non-empty peer id string is required; with audio false the key must be
    // absent, even with a null value.
    if (audio
        ? !(peerValue instanceof String) || ((String) peerValue).isEmpty()
        : constraints.containsKey("playbackPeerConnectionId")) {
      ErrorReporter.report("Invalid playback peer");
      throw null;
    }
    playbackPeerId = audio ? (String) peerValue : null;

    // video must be Boolean.TRUE or a Map; false or a missing key is rejected.
    Object videoValue = constraints.get("video");
    if (!Boolean.TRUE.equals(videoValue) && !(videoValue instanceof Map)) {
      ErrorReporter.report("Display video required");
      throw null;
    }
    Object scopeValue = constraints.get("fullScreenOnly");
    if (constraints.containsKey("fullScreenOnly")
        && !(scopeValue instanceof Boolean)) {
      ErrorReporter.report("Invalid display scope");
      throw null;
    }
    fullScreenOnly = Boolean.TRUE.equals(scopeValue);
  }

  /**
   * Moves PERMISSION to SERVICE; any other phase returns false.
   */
  public boolean permissionGranted() {
    synchronized (this) {
      if (phase != Phase.PERMISSION) return false;
      phase = Phase.SERVICE;
      return true;
    }
  }

  public boolean start() {
    synchronized (this) {
      if (phase != Phase.SERVICE) return false;
      phase = Phase.ACTIVE;
      return true;
    }
  }

  public boolean active() {
    synchronized (this) {
      return phase == Phase.ACTIVE;
    }
  }

  /**
   * True only the first time while ACTIVE; the flag is never reset, even by end.
   */
  public boolean acknowledge() {
    synchronized (this) {
      if (phase != Phase.ACTIVE || acknowledged) return false;
      acknowledged = true;
      return true;
    }
  }

  /**
   * Ends from any phase; only the first call returns true.
   */
  public boolean end() {
    synchronized (this) {
      if (phase == Phase.ENDED) return false;
      phase = Phase.ENDED;
      return true;
    }
  }

  /**
   * A new map each call, in the same shape as the lifecycle input.
   */
  public Map<String, Object> envelope() {
    HashMap<String, Object> result = new HashMap<>();
    result.put("version", 1);
    result.put("token", token);
    return result;
  }
}
