/* The system notices the notification plugin clears, dismisses and opens: those SystemNoticeManager posted. */
package app.notice

import android.content.Context
import android.content.Intent

object NoticeInbox {
    /** Removes every notice still shown. */
    fun clearAll(context: Context) = LeaseNotices.cancel(context)

    /** Removes the notice posted under the key, once its account's permission is settled. */
    fun dismissNotice(context: Context, tag: String, key: String) = SystemNoticeManager.cancel(context, key)

    /** Runs the action of a notice the intent opened; false when the intent opened none. */
    fun handleOpenIntent(context: Context, intent: Intent): Boolean {
        val key = intent.getStringExtra(SystemNoticeManager.EXTRA_KEY) ?: return false
        val action = intent.getStringExtra(SystemNoticeManager.EXTRA_ACTION) ?: return false
        SystemNoticeManager.handleAction(context, key, action)
        return true
    }
}
