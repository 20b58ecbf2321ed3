/*
 * Decides for each frame timestamp whether to pass it on, keeping output at or below the set rate.
 * Deadlines advance in whole intervals from the first accepted frame, so jitter doesn't build into
 * drift. shouldDeliver relies on a positive interval from setRate.
 */
package com.valsaza.webrtc;

import reporting.ErrorReporter;

/** Caps one accepted producer to its requested rate with a cumulative clock. */
final class DisplayFramePacer {
  private long intervalNs;
  private long nextNs;
  private long previousNs;
  private boolean started;

  /**
   * 30 fps gives 33,333,333 ns; rates over 1e9 clamp to 1 ns. A changed interval restarts the
   * schedule at the next frame.
   */
  public void setRate(int frameRate) {
    if (frameRate <= 0) {
      ErrorReporter.report("Invalid screen capture frame rate");
      return;
    }
    long interval = Math.max(1L, 1000000000L / frameRate);
    if (interval == intervalNs) return;
    intervalNs = interval;
    started = false;
  }

  /**
   * With interval 33,333,333 and first frame at 0: delivered, next 33,333,333; 20,000,000 is
   * dropped; 40,000,000 is delivered and next becomes 40,000,000+33,333,333-6,666,667=66,666,666.
   * A timestamp going backwards restarts the schedule.
   */
  public boolean shouldDeliver(long timestampNs) {
    if (!started || timestampNs < previousNs) {
      started = true;
      nextNs = timestampNs;
    }
    previousNs = timestampNs;
    if (timestampNs < nextNs) return false;
    nextNs = timestampNs + intervalNs - ((timestampNs - nextNs) % intervalNs);
    return true;
  }
}
