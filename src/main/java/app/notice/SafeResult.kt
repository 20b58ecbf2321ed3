/*
 * The result every channel reply goes through: it answers the engine on the main thread, so a
 * reply sent from a worker thread (a waveform read, a recorder) is posted there first.
 */
package app.notice

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

class SafeResult(private val target: MethodChannel.Result) : MethodChannel.Result {
    private val handler = Handler(Looper.getMainLooper())

    override fun success(result: Any?) = onMain { target.success(result) }

    override fun error(code: String, message: String?, details: Any?) = onMain { target.error(code, message, details) }

    override fun notImplemented() = onMain { target.notImplemented() }

    private fun onMain(reply: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) reply() else handler.post(reply)
    }
}
