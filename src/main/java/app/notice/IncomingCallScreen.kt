/* The incoming-call screen shown now (its ChannelHost) and the main-thread handler its work runs on. */
package app.notice

import android.os.Handler
import android.os.Looper

object IncomingCallScreen {
    @Volatile
    var current: ChannelHost? = null

    val handler = Handler(Looper.getMainLooper())
}
