/*
 * Calls answered on the lock screen. The Dart side takes such an answer as a pending notice with
 * `lockedAnswer` "true"; it becomes [current] until the call ends, and the device must be unlocked
 * (authorizeLockedAnswer) before the call is shown. A locked answer that could not be authorized
 * is kept in [lockedAnswerCache] for the next takePending.
 */
package app.notice

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build

class LockedAnswers(private val activity: Activity) {
    var current: ActiveCall? = null
    var lockedAnswerCache: Map<*, *>? = null
    private var pendingMap: Map<*, *>? = null

    /** Makes the pending locked answer current; false when it names no notice or account. */
    fun rememberLockedAnswer(pending: Map<*, *>): Boolean {
        val key = pending["noticeKey"] as? String ?: return false
        val account = pending["recipientId"] as? String ?: return false
        @Suppress("UNCHECKED_CAST")
        val values = (pending as Map<String, Any?>).filterValues { it is String }.mapValues { it.value as String }
        current = ActiveCall(key, ActiveCall.Payload(account, values))
        pendingMap = pending
        return true
    }

    /**
     * Replies true once the device is unlocked for the current locked answer named by
     * `noticeKey`, at once when it is not locked; false for another notice or when the user does
     * not unlock, and the answer is then cached.
     */
    fun authorizeLockedAnswer(args: Map<*, *>, reply: SafeResult) {
        val answer = current
        if (answer == null || answer.key != args["noticeKey"]) {
            reply.success(false)
            return
        }
        val keyguard = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (!keyguard.isKeyguardLocked || Build.VERSION.SDK_INT < 26) {
            reply.success(!keyguard.isKeyguardLocked)
            return
        }
        keyguard.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {
            override fun onDismissSucceeded() = reply.success(true)

            override fun onDismissCancelled() = refuse()

            override fun onDismissError() = refuse()

            private fun refuse() {
                lockedAnswerCache = pendingMap
                reply.success(false)
            }
        })
    }

    /** The current locked answer (`noticeKey` in [args]) ended; on [success] its notice goes away. */
    fun handleCallEnded(args: Map<*, *>, success: Boolean) {
        val answer = current ?: return
        if (answer.key != args["noticeKey"]) return
        if (success) SystemNoticeManager.cancel(activity, answer.key)
        reset()
    }

    fun reset() {
        current = null
        pendingMap = null
    }
}
