/*
 * Puts a capture service in the foreground with the three-argument startForeground, which needs
 * API 29 or later; each method takes its notification id from one capture service class, whatever
 * service is passed.
 */
package app.tasks;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import com.valsaza.webrtc.CallCaptureForegroundService;
import com.valsaza.webrtc.DisplayCaptureForegroundService;

/** Puts a capture service in the foreground under the notification id each service keeps. */
public final class ForegroundServiceCompat {
  private ForegroundServiceCompat() {}

  public static void start(Service service, Notification notification) {
    // The type is always media projection here.
    service.startForeground(
        DisplayCaptureForegroundService.NOTIFICATION, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
  }

  public static void startWithType(Service service, Notification notification, int types) {
    // The types pass through unchanged, so the caller chooses them.
    service.startForeground(CallCaptureForegroundService.NOTIFICATION, notification, types);
  }
}
