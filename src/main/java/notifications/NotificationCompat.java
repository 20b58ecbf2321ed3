/*
 * Creates the two notification channels and their builders used by the capture services. Their
 * channel ids are fixed, so a builder made here posts to the channel with the same id.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/** Notification channels and builders of the capture services (API 26 and later). */
public final class NotificationCompat {
  /**
   * Id shared by defaultChannel and captureBuilder.
   */
  public static final String CAPTURE_CHANNEL = "conecta_call_capture";
  /**
   * Id shared by channel and displayBuilder.
   */
  public static final String DISPLAY_CHANNEL = "conecta_screen_capture";

  private NotificationCompat() {}

  /**
   * Starts the intent's service as a foreground service, which requires API 26 or later.
   */
  public static void startForegroundService(Context context, Intent intent) {
    context.startForegroundService(intent);
  }

  public static NotificationChannel defaultChannel() {
    return new NotificationChannel(CAPTURE_CHANNEL, "Call capture", NotificationManager.IMPORTANCE_LOW);
  }

  /** Channels are created on demand by their services, so nothing is prepared ahead. */
  public static void prepareChannels() {}

  /**
   * Every call uses the same id, so whatever name is given, it describes one channel.
   */
  public static NotificationChannel channel(String name) {
    return new NotificationChannel(DISPLAY_CHANNEL, name, NotificationManager.IMPORTANCE_LOW);
  }

  public static Notification.Builder captureBuilder(Context context) {
    return new Notification.Builder(context, CAPTURE_CHANNEL);
  }

  public static Notification.Builder displayBuilder(Context context) {
    return new Notification.Builder(context, DISPLAY_CHANNEL);
  }
}
