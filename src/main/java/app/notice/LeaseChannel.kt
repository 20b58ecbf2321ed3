/*
 * The lease channel (kind 12): the Dart side leases the device's notices for one account. A lease
 * begins with the notice permission state ("granted", "requested" or "denied"), which is also
 * reported as the device's notification state; the [host]'s listener hears the leased account.
 */
package app.notice

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class LeaseChannel(val activity: Any, val host: Any) {
    var leaseId: Any? = null
    var accountId: Any? = null

    /** Keeps the device's notification state, which the installation reports with its id. */
    fun reportState(state: String) {
        (activity as Context).getSharedPreferences("conecta_lease", Context.MODE_PRIVATE)
            .edit().putString("state", state).apply()
    }

    fun begin(accountId: String, leaseId: String, ask: Boolean, reply: SafeResult) {
        val activity = activity as Activity
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val granted = manager.areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 ||
            activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        val state = when {
            granted -> "granted"
            ask && Build.VERSION.SDK_INT >= 33 -> {
                activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), NoticeChannel.PERMISSION_REQUEST)
                "requested"
            }
            else -> "denied"
        }
        this.leaseId = leaseId
        this.accountId = accountId
        reportState(state)
        ((host as ChannelHost).listener as StatusListener).onChanged(accountId)
        reply.success(state)
    }
}
