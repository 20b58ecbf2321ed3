/*
 * The backup channel's document picker (kind 7). A picker request is stored in [pending] while the
 * picker is open; handleResult copies the export file to the picked document, or the picked
 * document to the import file (at most 1 GiB), on a worker thread and replies true, or false when
 * nothing was picked.
 */
package app.backup

import android.app.Activity
import android.content.Intent
import app.notice.BackupRequest
import java.io.File
import java.io.IOException

class BackupPicker(val activity: Any) {
    var pending: BackupRequest? = null

    /** Takes the picker's result; false for another request code. */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CODE) return false
        val request = pending ?: return true
        pending = null
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            request.reply.success(false)
            return true
        }
        val resolver = (activity as Activity).contentResolver
        Thread({
            try {
                if (request.export) {
                    val output = resolver.openOutputStream(uri) ?: throw IOException("No output for $uri")
                    output.use { out -> request.file.inputStream().use { it.copyTo(out) } }
                } else {
                    val input = resolver.openInputStream(uri) ?: throw IOException("No input for $uri")
                    val partial = File(request.file.parentFile, request.file.name + ".part")
                    input.use { source ->
                        partial.outputStream().use { out ->
                            val buffer = ByteArray(65536)
                            var total = 0L
                            while (true) {
                                val read = source.read(buffer)
                                if (read < 0) break
                                total += read
                                if (total > MAX_SIZE) throw IOException("Backup larger than $MAX_SIZE bytes")
                                out.write(buffer, 0, read)
                            }
                        }
                    }
                    if (!partial.renameTo(request.file)) throw IOException("Could not keep ${request.file}")
                }
                request.reply.success(true)
            } catch (e: IOException) {
                request.reply.error("copy_failed", "Não foi possível copiar o backup.", null)
            } catch (e: SecurityException) {
                request.reply.error("copy_failed", "Não foi possível copiar o backup.", null)
            }
        }, "ConectaBackup").start()
        return true
    }

    companion object {
        const val REQUEST_CODE = 17218
        const val MAX_SIZE = 1073741824L
    }
}
