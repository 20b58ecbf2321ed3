/*
 * Runs the foreground Service that holds a media projection for one display-capture lease, matched
 * by token and listener. acquire records the lease and starts the Service with the token.
 * onStartCommand adopts the lease, posts a notification whose stop action sends STOP back to this
 * Service, goes foreground and calls onReady if the lease is still current. The static running
 * field lets release reach the live instance; release, the stop action and onDestroy lead to
 * onStopped or stopping.
 */
package com.valsaza.webrtc;

import app.tasks.ForegroundServiceCompat;
import notifications.NotificationCompat;
import org.webrtc.Checks;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

/** Owns the mediaProjection foreground Service for one display capture lease. */
public final class DisplayCaptureForegroundService extends Service {
  private static final String CHANNEL = "conecta_screen_capture";
  private static final String STOP = "com.valsaza.webrtc.STOP_DISPLAY_CAPTURE";
  public static final int NOTIFICATION = 0x435343;
  private static final ExactDisplayCaptureOwner<Listener> leases = new ExactDisplayCaptureOwner<>();
  /**
   * The instance that last adopted a lease; onDestroy clears it only if it still points at that
   * instance.
   */
  private static DisplayCaptureForegroundService running;

  private Listener listener;
  private String token;

  /**
   * If starting the Service throws, the lease is dropped before rethrowing.
   */
  public static void acquire(Context context, String token, Listener listener) {
    if (!leases.acquire(token, listener)) {
      Checks.illegalState("Display capture busy");
      return;
    }
    Intent intent = new Intent(context, DisplayCaptureForegroundService.class)
        .putExtra("token", token);
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationCompat.startForegroundService(context, intent);
      } else {
        context.startService(intent);
      }
    } catch (RuntimeException unexpected) {
      leases.release(token, listener);
      throw unexpected;
    }
  }

  /**
   * Stops the Service only when the released lease matches the adopted one by both token and
   * listener identity. Clearing listener first means onDestroy won't call onStopped again.
   */
  public static void release(String token, Listener listener) {
    if (!leases.release(token, listener)) return;
    DisplayCaptureForegroundService service = running;
    if (service != null && token.equals(service.token) && service.listener == listener) {
      service.listener = null;
      service.stopForeground(true);
      service.stopSelf();
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String requested = intent == null ? null : intent.getStringExtra("token");
    Listener lease = leases.get(requested);
    // STOP from the notification action: onStopped runs only when the token's lease is the one
    // this instance adopted; the Service stops itself only if it holds no listener.
    if (STOP.equals(intent == null ? null : intent.getAction())) {
      if (lease != null && lease == listener && requested.equals(token)) lease.onStopped();
      if (listener == null) {
        stopSelf(startId);
        return START_NOT_STICKY;
      }
      return START_NOT_STICKY;
    }
    // Unknown or released token: stop only if nothing was adopted.
    if (lease == null) {
      if (listener == null) stopSelf(startId);
      return START_NOT_STICKY;
    }
    // A repeat start for the already adopted lease is ignored.
    if (listener == lease) return START_NOT_STICKY;
    // Adopted before building the notification so release and onDestroy can reach the lease while a
    // later step runs; if one fails, the catch below ends the lease.
    token = requested;
    listener = lease;
    running = this;
    try {
      NotificationManager manager =
          (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationCompat.prepareChannels();
        manager.createNotificationChannel(
            NotificationCompat.channel(
                getString(R.string.webrtc_screen_channel)));
      }
      // Token-specific data makes the PendingIntent distinct per token, since intent matching
      // compares data; with request code 0 they would otherwise share and overwrite one.
      Intent stop = new Intent(this, DisplayCaptureForegroundService.class)
          .setAction(STOP)
          .setData(Uri.parse("conecta-display:" + token))
          .putExtra("token", token);
      PendingIntent pending = PendingIntent.getService(
          this,
          0,
          stop,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
          ? NotificationCompat.displayBuilder(this)
          : new Notification.Builder(this);
      Notification notification = builder
          .setSmallIcon(android.R.drawable.ic_menu_view)
          .setContentTitle(
              getString(
                  R.string.webrtc_screen_notification_title,
                  getApplicationInfo().loadLabel(getPackageManager())))
          .setContentText(getString(R.string.webrtc_screen_notification_text))
          .setOngoing(true)
          .setCategory(Notification.CATEGORY_SERVICE)
          .addAction(
              android.R.drawable.ic_media_pause,
              getString(R.string.webrtc_screen_stop),
              pending)
          .build();
      // Q and later go through ForegroundServiceCompat.start; earlier versions use startForeground
      // with the fixed id.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ForegroundServiceCompat.start(this, notification);
      } else {
        startForeground(NOTIFICATION, notification);
      }
      // onReady is skipped if the lease was released while the notification was being built.
      if (leases.get(token) == lease) lease.onReady();
    } catch (RuntimeException unexpected) {
      // The failed start ends the lease here, so onDestroy does not report it again.
      listener = null;
      leases.release(token, lease);
      lease.onStopped();
      stopSelf(startId);
    }
    return START_NOT_STICKY;
  }

  /**
   * onStopped runs only if the lease was still registered, so a lease already ended by release is
   * not reported twice.
   */
  @Override
  public void onDestroy() {
    Listener lease = listener;
    listener = null;
    if (running == this) running = null;
    if (lease != null && leases.release(token, lease)) lease.onStopped();
    super.onDestroy();
  }

  public interface Listener {
    void onStopped();

    void onReady();
  }
}
