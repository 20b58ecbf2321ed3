package app.notice

import android.os.Handler
import android.os.Looper

/**
 * The current kind-0 KeepAliveTask and the main-thread handler its keep-alive step runs on.
 */
object KeepAliveBus {
    @JvmField
    var current: KeepAliveTask? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
