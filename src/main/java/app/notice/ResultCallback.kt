/*
 * Implements the method-channel result interface three ways, chosen by kind. Kind 0 updates a call
 * lock screen, kind 1 stores restoration bytes, and any other kind encodes the outcome with the
 * channel's codec and replies through a sink. What first and second hold depends on kind.
 */
package app.notice

import android.util.Log
import restoration.RestorationData
import io.flutter.plugin.common.BinaryMessenger.BinaryReply
import io.flutter.plugin.common.MethodChannel
import app.notice.SystemNoticeRef as NoticeEntry

class ResultCallback(
    val kind: Int,
    val second: Any?,
    val first: Any?,
) : MethodChannel.Result {
    /**
     * Kind 0 constructor: the lock screen goes into first and the notice into second.
     */
    constructor(b: CallLockScreen, c: NoticeEntry?) : this(0, c, b)

    override fun error(str: String, str2: String?, obj: Any?) {
        when (this.kind) {
            // An error is treated as a false result, which re-enables the hang-up button.
            0 -> success(java.lang.Boolean.FALSE)
            1 -> {
                Log.e(
                    "RestorationChannel",
                    "Error $str while sending restoration data to framework: $str2",
                )
            }

            else -> (this.first as BinaryReply).reply(
                (this.second as MethodChannel.IncomingMethodCallHandler).channel.codec.encodeError(str, str2, obj),
            )
        }
    }

    override fun notImplemented() {
        when (this.kind) {
            // Treated the same way as an error, as a false result.
            0 -> success(false)
            1 -> {}
            else -> (this.first as BinaryReply).reply(null)
        }
    }

    override fun success(p0: Any?) {
        when (this.kind) {
            0 -> {
                val screen = this.first as CallLockScreen
                // The result is ignored if the screen now shows a different call, compared by
                // identity. Only an explicit true dismisses the screen.
                if (screen.call === this.second as NoticeEntry?) {
                    if (p0 == true) {
                        screen.dismiss()
                    } else {
                        val hangup = screen.hangupButton
                        hangup.isEnabled = true
                    }
                }
            }

            1 -> {
                val data = this.second as RestorationData
                data.bytes = this.first as ByteArray?
            }

            else -> {
                (this.first as BinaryReply)
                    .reply(
                        (this.second as MethodChannel.IncomingMethodCallHandler).channel.codec.encodeSuccess(p0),
                    )
            }
        }
    }

    private fun clear() {
    }
}
