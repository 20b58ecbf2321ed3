/*
 * The app's system notices (incoming calls and chat messages) as NotificationManager shows them,
 * tagged with their SystemNoticeRef's tag and id 1.
 */
package app.notice

import android.app.NotificationManager
import android.content.Context

object SystemNoticeManager {
    /** The manager, as the code's callers reach it. */
    val instance: SystemNoticeManager get() = this

    /** True while the notice has not expired and is still shown. */
    internal fun isActive(context: Context, entry: SystemNoticeEntry): Boolean {
        if (!entry.ref.isActiveAt(System.currentTimeMillis())) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.activeNotifications.any { it.tag == entry.ref.tag && it.id == 1 }
    }
}
