/*
 * Callback of a pigeon call to the Dart side. Kind 2 (the alternative-billing notice) expects no
 * answer and only logs a failed reply: an error list [code, message, details] or no reply at all.
 */
package app.notice

import android.util.Log

class ReplyCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(reply: Any?) {
        if (reply == null || (reply is List<*> && reply.size > 1)) {
            Log.w("ReplyCallback", "Dart side did not take call kind $kind: $reply")
        }
    }
}
