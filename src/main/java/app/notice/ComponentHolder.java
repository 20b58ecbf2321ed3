/*
 * Holds up to five dependencies of one role, chosen by kind; each user casts the field it needs.
 */
package app.notice;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.AtomicFile;

import java.io.File;

public final class ComponentHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public ComponentHolder(Object first, Object second, Object third, Object fourth, Object fifth, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    /**
     * The push-token holder NotificationPlugin shares: the application context, its Settings2, the
     * file the TokenState is kept in and the PushTokenManager that reads and writes it.
     */
    public ComponentHolder(Context context) {
        this.first = context;
        this.second = new Settings2(context);
        this.third = new AtomicFile(new File(context.getNoBackupFilesDir(), "push-token-state"));
        this.fourth = null;
        this.kind = 0;
        this.fifth = new PushTokenManager((Settings2) this.second, new LazyValueSupplier(this, 0),
            new RecorderRef(this, 1), new LazyValueSupplier(this, 1));
    }

    public Settings2 getAppState() {
        return (Settings2) second;
    }

    public PushTokenManager getPushTokenManager() {
        return (PushTokenManager) fifth;
    }

    /**
     * From API 33 on the runtime notification permission must be granted; then the system's
     * notifications-enabled switch decides.
     */
    public boolean isNotificationPermitted() {
        Context context = (Context) first;
        if (Build.VERSION.SDK_INT >= 33
                && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return manager != null && manager.areNotificationsEnabled();
    }

    /** Cancels the FCM notifications showing now: those tagged "FCM-Notification:" or on FCM's fallback channel. */
    public void cancelFcmNotifications() {
        NotificationManager manager = ((Context) first).getSystemService(NotificationManager.class);
        if (manager == null) return;
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            String tag = sbn.getTag();
            if ((tag != null && tag.startsWith("FCM-Notification:"))
                    || "fcm_fallback_notification_channel".equals(sbn.getNotification().getChannelId())) {
                manager.cancel(tag, sbn.getId());
            }
        }
    }
}
