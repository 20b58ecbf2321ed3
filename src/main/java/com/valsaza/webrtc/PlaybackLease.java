/*
 * Tracks the flags of one playback capture: a single claim, up to two tracks bound by identity,
 * retirement, peer disposal and capture release. The flow runs claim, bindTrack, retire, then
 * releaseCapture; canReleaseFactory turns true once the peer is disposed and the capture released.
 * Rule breaks go to Checks.illegalState.
 */
package com.valsaza.webrtc;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.webrtc.Checks;

/** Tracks playback capture claim, retirement, peer disposal and bound tracks. */
final class PlaybackLease {
  private boolean claimed;
  private boolean retired;
  private boolean peerDisposed;
  /**
   * Starts true so an unclaimed lease can't attach tracks and canReleaseFactory depends only on
   * peerDisposed.
   */
  private boolean captureReleased = true;
  /**
   * Identity set: tracks match by reference, not equals.
   */
  private final Set<Object> tracks = Collections.newSetFromMap(new IdentityHashMap<>());

  public void claim() {
    requireUsable();
    if (claimed) {
      Checks.illegalState("Playback capture is one-shot");
      return;
    }
    claimed = true;
    captureReleased = false;
  }

  public void bindTrack(Object track) {
    requireCapture();
    // At most two distinct track references per lease.
    if (track == null || tracks.contains(track) || tracks.size() >= 2) {
      Checks.illegalState("Invalid playback track binding");
      return;
    }
    tracks.add(track);
  }

  /**
   * Idempotent; true only on the first call.
   */
  public boolean retire() {
    boolean changed = !retired;
    retired = true;
    return changed;
  }

  public void disposePeer() {
    peerDisposed = true;
  }

  /**
   * Needs both a prior claim and retirement.
   */
  public void releaseCapture() {
    if (!claimed || !retired) {
      Checks.illegalState("Capture not retired");
      return;
    }
    captureReleased = true;
  }

  /**
   * True only while live, with capture held, for a track bound here.
   */
  public boolean canAttach(Object track) {
    return !retired && !peerDisposed && !captureReleased && ownsTrack(track);
  }

  public boolean canReleaseFactory() {
    return peerDisposed && captureReleased;
  }

  public void requireCapture() {
    requireUsable();
    if (!claimed || captureReleased) {
      Checks.illegalState("Playback has no capture lease");
    }
  }

  public boolean ownsTrack(Object track) {
    return tracks.contains(track);
  }

  public void requireUsable() {
    if (retired || peerDisposed) Checks.illegalState("Playback retired");
  }
}
