/* The system notices a lease works on: those SystemNoticeManager posted. */
package app.notice

import android.content.Context

object LeaseNotices {
    /** Removes every notice still shown. */
    fun cancel(context: Context) {
        for (entry in SystemNoticeManager.notificationStore(context).entries) {
            if (entry.state == "posted") SystemNoticeManager.cancel(context, entry.key)
        }
    }

    /** The account's notice the user acted on, marked with the lease that takes it. */
    fun takePending(context: Context, accountId: String, leaseId: String): Map<String, String>? =
        SystemNoticeManager.takePending(context, accountId, null)?.plus("lease" to leaseId)
}
