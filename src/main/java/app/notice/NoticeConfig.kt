package app.notice

import android.content.Context

/**
 * Device-notification configuration built by the kind-1 KeepAliveTask: the application context and
 * whether the Firebase options in the app's resources are complete.
 */
class NoticeConfig(@JvmField val kind: Int) {
    @JvmField
    var context: Context? = null

    @JvmField
    var firebaseConfigured: Boolean = false
}
