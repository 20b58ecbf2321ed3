/*
 * The media save requests MainActivity keeps while a TaskRunnable copies the cached file in the
 * background: the Dart call's result, the cached file's path, and the name and MIME type the
 * saved copy should get. SaveSuccessTask and SaveFailureTask answer the result.
 */
package app.notice

import tc.q_2

/** A document to be saved to Downloads. */
class PendingDocumentSave(
    @JvmField val result: q_2,
    @JvmField val cachePath: String?,
    @JvmField val fileName: String?,
    @JvmField val mimeType: String?,
)

/** An audio file to be saved to Music. */
class PendingAudioSave(
    @JvmField val result: q_2,
    @JvmField val cachePath: String?,
    @JvmField val fileName: String?,
    @JvmField val mimeType: String?,
)

/** An image to be saved to Pictures. */
class PendingGallerySave(
    @JvmField val result: q_2,
    @JvmField val cachePath: String?,
    @JvmField val fileName: String?,
    @JvmField val mimeType: String?,
)

/** A video to be saved to Movies. */
class PendingVideoSave(
    @JvmField val result: q_2,
    @JvmField val cachePath: String?,
    @JvmField val fileName: String?,
    @JvmField val mimeType: String?,
)
