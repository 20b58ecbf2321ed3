/*
 * Runs a foreground Service that keeps microphone and/or camera capture going while leases are
 * bound to it. acquire checks the listener and permissions, records a lease under a random token
 * and starts the Service with that token. onStartCommand binds the lease to this instance,
 * promotes it to foreground with types that are the OR of all its bound leases, then calls
 * onReady. A lease not ready within 10 seconds is stopped through its owner's onStopped. Each
 * release re-runs refresh, which shrinks the notification or stops the Service once no types
 * remain.
 */
package com.valsaza.webrtc;

import app.tasks.ForegroundServiceCompat;
import notifications.NotificationCompat;
import org.webrtc.Checks;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/** Owns token-scoped microphone and camera foreground Service types. */
public final class CallCaptureForegroundService extends Service {
  private static final String CHANNEL = "conecta_call_capture";
  public static final int NOTIFICATION = 0x43414c;
  private static final Handler main = new Handler(Looper.getMainLooper());
  /**
   * Shared by every instance and caller; holds each lease's owner, type bits, bound service and
   * ready flag, keyed by token.
   */
  private static final CallCaptureLeases<Listener, CallCaptureForegroundService> leases =
      new CallCaptureLeases<>();

  /**
   * Set once stopOwnedCaptures begins; after that refresh returns at once and a start command for
   * a known token stops that lease instead of promoting it.
   */
  private boolean stopping;

  public static CallCaptureLeases.Entry<Listener, CallCaptureForegroundService> acquire(
      Context context, int types, Listener listener) {
    requireMain();
    // canStart is checked here and again in onStartCommand, because the owner may stop being able
    // to start between acquire and the Service actually starting.
    if (!listener.canStart()) {
      Checks.illegalState("Call capture requires a visible activity");
      return null;
    }
    checkPermissions(context, types);
    CallCaptureLeases.Entry<Listener, CallCaptureForegroundService> entry;
    // A fresh UUID gives each acquire its own key; leases.acquire also refuses a ninth entry and a
    // second entry for the same listener.
    entry = leases.acquire(UUID.randomUUID().toString(), listener, types);
    // If starting the Service throws, the lease is removed before rethrowing so it can't block
    // later acquires for this listener.
    try {
      Intent intent =
          new Intent(context, CallCaptureForegroundService.class)
              .putExtra("token", entry.token);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationCompat.startForegroundService(context, intent);
      } else {
        context.startService(intent);
      }
    } catch (RuntimeException unexpected) {
      leases.release(entry);
      throw unexpected;
    }
    // Watchdog: after 10000 ms the lease is stopped if this same entry object is still registered
    // and never became ready; once released or ready, the check makes the callback do nothing.
    main.postDelayed(
        () -> {
          if (leases.get(entry.token) == entry && !entry.ready) stopEntry(entry);
        },
        10000);
    return entry;
  }

  /**
   * MICROPHONE needs RECORD_AUDIO and CAMERA needs CAMERA, so types 3 needs both; the first
   * missing one throws SecurityException.
   */
  private static void checkPermissions(Context context, int types) {
    if ((types & CallCaptureLeases.MICROPHONE) != 0
        && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
      throw new SecurityException("Microphone permission required");
    }
    if ((types & CallCaptureLeases.CAMERA) != 0
        && context.checkSelfPermission(Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
      throw new SecurityException("Camera permission required");
    }
  }

  /**
   * Builds the notification from the combined types of every lease bound to this instance and does
   * nothing when that is 0.
   */
  private void promote() {
    int types = leases.types(this);
    if (types == 0) return;
    NotificationManager manager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(NotificationCompat.defaultChannel());
    }
    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder = NotificationCompat.captureBuilder(this);
    } else {
      builder = new Notification.Builder(this);
    }
    Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
    if (launch != null) {
      // Request code 0 with FLAG_UPDATE_CURRENT reuses one launch PendingIntent; FLAG_IMMUTABLE
      // keeps it from being filled in by the receiver.
      int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
      builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, flags));
    }
    // The title names the camera when any bound lease has the CAMERA bit, otherwise the
    // microphone.
    boolean video = (types & CallCaptureLeases.CAMERA) != 0;
    Notification notification =
        builder
            .setSmallIcon(android.R.drawable.ic_menu_call)
            .setContentTitle(
                "Conecta: "
                    + (video ? "câmera da chamada ativa" : "microfone da chamada ativo"))
            .setContentText("Volte ao Conecta para controlar ou encerrar a chamada.")
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // From API 30 the foreground types are passed explicitly: types 3 gives MICROPHONE|CAMERA,
      // types 2 gives CAMERA only; older versions call startForeground without a type.
      int foreground = (types & CallCaptureLeases.MICROPHONE) != 0
          ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
          : 0;
      if (video) foreground |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
      ForegroundServiceCompat.startWithType(this, notification, foreground);
    } else {
      startForeground(NOTIFICATION, notification);
    }
  }

  /**
   * Called after a lease is released: with no types left it leaves foreground and stops, otherwise
   * re-promotes so the types narrow, e.g. from 3 to 1 after the camera lease goes. A failed
   * promotion stops all leases.
   */
  private void refresh() {
    if (stopping) return;
    if (leases.types(this) == 0) {
      stopForeground(true);
      stopSelf();
      return;
    }
    try {
      promote();
    } catch (RuntimeException unexpected) {
      stopOwnedCaptures();
    }
  }

  /**
   * Returns quietly if the lease was already removed, or was never bound to an instance and so has
   * no Service to update.
   */
  public static void release(CallCaptureLeases.Entry<Listener, CallCaptureForegroundService> entry) {
    requireMain();
    if (!leases.release(entry) || entry.service == null) return;
    entry.service.refresh();
  }

  private static void requireMain() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      Checks.illegalState("Call capture thread");
    }
  }

  /**
   * The identity check makes onStopped run at most once per registered entry; finally releases it
   * even when onStopped throws.
   */
  private static void stopEntry(
      CallCaptureLeases.Entry<Listener, CallCaptureForegroundService> entry) {
    if (leases.get(entry.token) != entry) return;
    try {
      entry.owner.onStopped();
    } finally {
      release(entry);
    }
  }

  /**
   * forService returns a new list, so releasing entries inside the loop does not disturb the map
   * being read. Because stopping is set first, the refresh reached through release returns early.
   */
  private void stopOwnedCaptures() {
    if (stopping) return;
    stopping = true;
    for (CallCaptureLeases.Entry<Listener, CallCaptureForegroundService> entry :
        leases.forService(this)) {
      try {
        stopEntry(entry);
      } catch (RuntimeException unexpected) {
        Log.e("FlutterWebRTCPlugin", "Call capture cleanup failed");
      }
    }
    stopForeground(true);
    stopSelf();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent or missing extra gives a null token, which matches no entry.
    String token = intent == null ? null : intent.getStringExtra("token");
    CallCaptureLeases.Entry<Listener, CallCaptureForegroundService> entry =
        leases.get(token);
    if (entry == null) {
      // Unknown or already released token: stop only if no leases are bound; stopSelf(startId) is
      // ignored when a newer start is pending.
      if (leases.types(this) == 0) stopSelf(startId);
      return START_NOT_STICKY;
    }
    if (stopping) {
      stopEntry(entry);
      return START_NOT_STICKY;
    }
    // Repeat starts for a ready lease are ignored; bind refuses an entry already bound to a
    // different instance.
    if (entry.ready) return START_NOT_STICKY;
    if (!leases.bind(entry, this)) return START_NOT_STICKY;
    // Any failure in the visibility check, permission check or promotion stops the lease, which
    // calls onStopped and releases it.
    try {
      if (!entry.owner.canStart()) {
        throw new IllegalStateException("Activity no longer visible");
      }
      checkPermissions(this, entry.types);
      promote();
      // ready succeeds only once per entry, so onReady runs once and the 10 second watchdog sees
      // the lease as ready.
      if (leases.ready(entry, this)) entry.owner.onReady();
    } catch (RuntimeException unexpected) {
      stopEntry(entry);
    }
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    // Stops every lease still bound here so each owner hears onStopped.
    stopOwnedCaptures();
    super.onDestroy();
  }

  public interface Listener {
    boolean canStart();

    void onReady();

    void onStopped();
  }
}
