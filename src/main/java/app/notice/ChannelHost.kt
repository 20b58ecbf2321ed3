/*
 * What a channel works for: its [context], its [state] (the ActiveCall an incoming-call screen
 * shows, or the ChannelConfig of the lease channel) and the [listener] told of changes.
 */
package app.notice

import android.content.Context
import java.io.IOException

class ChannelHost(val context: Any?, var state: Any?, var listener: Any?) {
    /** Reads whether notices are configured again and tells the listener. */
    fun refresh() {
        val config = state as ChannelConfig
        config.configured = SystemNoticeManager.loadSettings(context as Context).accountId != null
        (listener as StatusListener).onChanged(config)
    }

    /**
     * The installation's id, kept by the kind-1 KeepAliveTask: the version-4 UUID in
     * noBackupFilesDir/notification-device-id, written first when the file is missing or holds
     * something else.
     */
    @Throws(IOException::class)
    fun installationId(): String = KeepAliveTask(context as Context).getInstallationId()
}
