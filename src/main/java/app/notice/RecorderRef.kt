/*
 * The push-token state callbacks, chosen by kind. Kind 1 records a TokenState in the holder's state
 * file, so it outlives the process. Kind 2 ends a token deletion: after a successful one the state
 * becomes NONE and the manager goes on with its next request; after a failed one the state stays
 * REVOKING and the deletion is tried again on the next refresh.
 */
package app.notice

import android.util.AtomicFile

internal class RecorderRef(val owner: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val manager = owner as PushTokenManager
                manager.busy = false
                if (value == true) {
                    manager.stateSink(TokenState.NONE)
                    manager.refreshToken()
                }
            }
            else -> {
                val file = (owner as ComponentHolder).third as AtomicFile
                val out = file.startWrite()
                try {
                    out.write((value as TokenState).name.toByteArray(Charsets.UTF_8))
                    file.finishWrite(out)
                } catch (e: Exception) {
                    file.failWrite(out)
                    throw e
                }
            }
        }
    }
}
