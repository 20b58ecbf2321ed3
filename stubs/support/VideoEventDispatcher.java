/*
 * Stand-in for the media player's video renderer event dispatcher (library internals): its
 * listener reaches the player's video state, listeners and analytics collector.
 */
package support;

import java.util.ArrayList;
import java.util.List;

import media.CameraFrame;
import media.TrackFormat;
import source.PeriodId;

public final class VideoEventDispatcher {
  public final Listener listener;

  public VideoEventDispatcher(Listener listener) {
    this.listener = listener;
  }

  public static final class Listener {
    public final Player player;

    public Listener(Player player) {
      this.player = player;
    }
  }

  public static final class Player {
    public final List<Object> frameListeners = new ArrayList<>();
    public final Events listeners = new Events();
    public final Analytics analytics = new Analytics();
    public CameraFrame videoSize;
    public TrackFormat videoFormat;
  }

  /** Keeps the events sent, in order, by their event id. */
  public static class Events {
    public final List<Object[]> sent = new ArrayList<>();

    public void sendEvent(int eventId, Object event) {
      sent.add(new Object[] {eventId, event});
    }
  }

  public static final class Analytics extends Events {
    public final PeriodQueue periodQueue = new PeriodQueue();

    public Long currentEventTime() {
      return System.currentTimeMillis();
    }

    public Long eventTimeFor(PeriodId period) {
      return System.currentTimeMillis();
    }

    public void sendEvent(Long eventTime, int eventId, Object event) {
      sendEvent(eventId, event);
    }
  }

  public static final class PeriodQueue {
    public Object playingPeriod;
  }
}
