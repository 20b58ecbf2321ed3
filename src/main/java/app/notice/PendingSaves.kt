/*
 * The media save requests MainActivity keeps while a TaskRunnable copies the cached file in the
 * background: the Dart call's result, the cached file's path, and the name and MIME type the
 * saved copy should get. SaveSuccessTask and SaveFailureTask answer the result.
 */
package app.notice

import io.flutter.plugin.common.MethodChannel

/** A document to be saved to Downloads. */
class PendingDocumentSave(
    @JvmField val result: MethodChannel.Result,
    @JvmField val cachePath: String?,
    @JvmField val fileName: String?,
    @JvmField val mimeType: String?,
)

/** An audio file to be saved to Music. */
class PendingAudioSave(
    @JvmField val result: MethodChannel.Result,
    @JvmField val cachePath: String?,
    @JvmField val fileName: String?,
    @JvmField val mimeType: String?,
)

/** An image to be saved to Pictures. */
class PendingGallerySave(
    @JvmField val result: MethodChannel.Result,
    @JvmField val cachePath: String?,
    @JvmField val fileName: String?,
    @JvmField val mimeType: String?,
)

/** A video to be saved to Movies. */
class PendingVideoSave(
    @JvmField val result: MethodChannel.Result,
    @JvmField val cachePath: String?,
    @JvmField val fileName: String?,
    @JvmField val mimeType: String?,
)
