/*
 * Answers a pending media save with success on the UI thread. The kind is the TaskRunnable kind
 * that saved it: 11 image, 12 document, 13 audio, 14 video.
 */
package common

import app.notice.PendingAudioSave
import app.notice.PendingDocumentSave
import app.notice.PendingGallerySave
import app.notice.PendingVideoSave

class SaveSuccessTask(@JvmField val pending: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val result = when (kind) {
            11 -> (pending as PendingGallerySave).result
            12 -> (pending as PendingDocumentSave).result
            13 -> (pending as PendingAudioSave).result
            else -> (pending as PendingVideoSave).result
        }
        result.success(true)
    }
}
