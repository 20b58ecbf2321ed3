/*
 * Answers a pending media save with an error on the UI thread. The kind names the request's type
 * (1 document, 2 audio, 3 image, 4 video), as TaskDispatcher's kinds that fail those requests.
 */
package app.notice

class SaveFailureTask(
    @JvmField val pending: Any,
    @JvmField val code: String,
    @JvmField val message: String?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val result = when (kind) {
            1 -> (pending as PendingDocumentSave).result
            2 -> (pending as PendingAudioSave).result
            3 -> (pending as PendingGallerySave).result
            else -> (pending as PendingVideoSave).result
        }
        result.error(code, message, null)
    }
}
