/*
 * Holds up to five dependencies of one role, chosen by kind; each user casts the field it needs.
 */
package app.notice;

import android.content.Context;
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
     * The push-token holder NotificationPlugin shares: the application context, its PushSettings, the
     * file the TokenState is kept in, the KeepAliveTask that checks the notification permission
     * and cancels FCM notifications, and the PushTokenManager that reads and writes the file.
     */
    public ComponentHolder(Context context) {
        this.first = context;
        this.second = new PushSettings(context);
        this.third = new AtomicFile(new File(context.getNoBackupFilesDir(), "push-token-state"));
        this.fourth = new KeepAliveTask(context);
        this.kind = 0;
        this.fifth = new PushTokenManager((PushSettings) this.second, new LazyValueSupplier(this, 0),
            new RecorderRef(this, 1), new LazyValueSupplier(this, 1));
    }

    public PushSettings getAppState() {
        return (PushSettings) second;
    }

    public PushTokenManager getPushTokenManager() {
        return (PushTokenManager) fifth;
    }
}
