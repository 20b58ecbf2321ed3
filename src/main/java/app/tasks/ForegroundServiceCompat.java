package app.tasks;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Puts a capture service in the foreground under the notification id each service keeps. */
public final class ForegroundServiceCompat {
  static final int DISPLAY_NOTIFICATION = 0x435343;
  static final int CALL_NOTIFICATION = 0x43414c;

  private ForegroundServiceCompat() {}

  public static void start(Service service, Notification notification) {
    service.startForeground(
        DISPLAY_NOTIFICATION, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
  }

  public static void startWithType(Service service, Notification notification, int types) {
    service.startForeground(CALL_NOTIFICATION, notification, types);
  }
}
