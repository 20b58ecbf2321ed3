/*
 * The activity side of the kind-14 notice channel: the notice permission, the locked answers and
 * the ringtone of a call ringing while the app is in front. A configure refreshes the [lease] host.
 */
package app.notice

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class NoticeChannel(val activity: Activity, val lease: ChannelHost) {
    val lockedAnswers = LockedAnswers(activity)
    val ringtone = NoticeRingtone(activity).also { it.settings = SystemNoticeManager.loadSettings(activity) }

    /**
     * Replies "granted" when notices may be shown. Otherwise, with [ask] on API 33 or later, the
     * permission is requested and the reply is "requested"; else "denied".
     */
    fun permission(reply: SafeResult, ask: Boolean) {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val granted = manager.areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 ||
            activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        if (granted) {
            reply.success("granted")
        } else if (ask && Build.VERSION.SDK_INT >= 33) {
            activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), PERMISSION_REQUEST)
            reply.success("requested")
        } else {
            reply.success("denied")
        }
    }

    companion object {
        const val PERMISSION_REQUEST = 17220

        /** The Boolean under [key], or [default] when absent; another type throws. */
        fun boolArg(key: String, args: Map<*, *>, default: Boolean): Boolean = (args[key] ?: default) as Boolean
    }
}
