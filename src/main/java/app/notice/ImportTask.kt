/*
 * A picked media file being imported into the app's file (TaskDispatcher kind 0): copied, or moved
 * when copy is false. ImportCompletion answers the import's result on the UI thread.
 */
package app.notice

import media.MediaSaver
import io.flutter.plugin.common.MethodChannel
import java.io.File

class ImportTask(@JvmField val copy: Boolean, @JvmField val file: File, @JvmField val result: MethodChannel.Result)

/** Answers the imported file's path, or import_failed. */
class ImportCompletion(
    private val saver: MediaSaver,
    private val task: ImportTask,
    private val succeeded: Boolean,
) : Runnable {
    override fun run() {
        if (succeeded) {
            task.result.success(task.file.path)
        } else {
            task.result.error("import_failed", "Unable to import media.", null)
        }
    }
}
