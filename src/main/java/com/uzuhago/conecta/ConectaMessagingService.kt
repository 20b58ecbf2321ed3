package com.uzuhago.conecta

import app.notice.ColdCallEngines
import app.notice.SystemNoticeManager
import app.tasks.TaskRunnable
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** Receives the app's push messages and shows the notice each one describes. */
class ConectaMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        data["notificationId"]?.toIntOrNull()?.let { notificationId = it }
        // A call notice gets its own engine session when no screen takes it (TaskRunnable kind 17).
        if (SystemNoticeManager.show(this, data, false) && data["type"] == "call.invite") {
            val entry = SystemNoticeManager.notificationStore(this).entries.first { it.ref.isCall && it.ref.id == data["callId"] }
            ColdCallEngines.handler.post(TaskRunnable(17, this, entry))
        }
    }

    companion object {
        /** The `notificationId` of the last push message that carried one. */
        @JvmField
        var notificationId = 0
    }
}
