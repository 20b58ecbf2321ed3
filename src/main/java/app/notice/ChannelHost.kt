/*
 * What a channel works for: its [context], its [state] (the ActiveCall an incoming-call screen
 * shows, or the ChannelConfig of the lease channel) and the [listener] told of changes.
 */
package app.notice

import android.content.Context
import android.util.AtomicFile
import java.io.File
import java.io.IOException
import java.util.UUID

class ChannelHost(val context: Any?, var state: Any?, var listener: Any?) {
    /** Reads whether notices are configured again and tells the listener. */
    fun refresh() {
        val config = state as ChannelConfig
        config.configured = SystemNoticeManager.loadSettings(context as Context).accountId != null
        (listener as StatusListener).onChanged(config)
    }

    /**
     * The installation's id: the version-4 UUID in noBackupFilesDir/notification-device-id,
     * written first when the file is missing or holds something else.
     */
    @Throws(IOException::class)
    fun installationId(): String {
        val file = AtomicFile(File((context as Context).noBackupFilesDir, "notification-device-id"))
        if (file.baseFile.exists()) {
            val id = String(file.readFully(), Charsets.UTF_8)
            if (runCatching { UUID.fromString(id).version() == 4 }.getOrDefault(false)) return id
        }
        val id = UUID.randomUUID().toString()
        val out = file.startWrite()
        try {
            out.write(id.toByteArray(Charsets.UTF_8))
            file.finishWrite(out)
        } catch (e: IOException) {
            file.failWrite(out)
            throw e
        }
        return id
    }
}
