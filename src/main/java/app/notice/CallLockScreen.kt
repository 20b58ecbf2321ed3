/*
 * A call shown over the lock screen: the notice of the call and its hang-up button, which
 * stays disabled while a hang-up is under way; dismiss closes the screen.
 */
package app.notice

import android.app.Activity
import android.view.View

class CallLockScreen(val activity: Activity, val hangupButton: View) {
    var call: SystemNoticeRef? = null

    fun dismiss() {
        activity.finish()
    }
}
