/* Deferred work for a ChannelHost. Kind 1: the incoming-call screen is done and closes. */
package app.notice

import android.app.Activity

class HostTask(val host: ChannelHost, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && IncomingCallScreen.current === host) {
            IncomingCallScreen.current = null
            (host.context as Activity).finish()
        }
    }
}
