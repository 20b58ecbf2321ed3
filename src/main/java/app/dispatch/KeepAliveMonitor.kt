/*
 * Keeps an RTSP session open: every delay milliseconds it sends OPTIONS in the session and posts
 * itself again, until the client drops it.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper

class KeepAliveMonitor(
    @JvmField val client: RtspClient,
    @JvmField val delayMs: Long,
) : Runnable {
    @JvmField
    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    @JvmField
    var isStarted = false

    override fun run() {
        if (client.keepAliveMonitor !== this) {
            return
        }
        val sender = client.messageSender
        sender.send(sender.buildRequest(4, client.sessionId, emptyMap(), client.uri))
        handler.postDelayed(this, delayMs)
    }
}
